/*
 * Part of the stand-in site: sign-up, OTP and log-in scripts. OTPs are random; the SMS the real site
 * would send is printed to the console.
 */
package site;

import java.security.SecureRandom;
import java.util.Map;

class Accounts {

    static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubSite site) {
        Store store = site.store;
        site.scripts.put("register_new.php", p -> {
            Store.User user = store.userByMobile(p.get("mob"));
            if (user != null && user.verified) return StubSite.reply("registerResponse", "ORegistered");
            if (user == null) {
                user = new Store.User();
                user.cid = String.valueOf(store.users.size() + 1);
                user.mobile = p.get("mob");
                store.users.add(user);
            }
            user.name = p.get("name");
            user.email = p.get("email");
            sendOtp(user);
            return StubSite.reply("registerResponse", "Registered");
        });
        site.scripts.put("mobile-verification.php", p -> {
            Store.User user = store.userByMobile(p.get("user_id"));
            boolean ok = user != null && user.otp != null && user.otp.equals(p.get("verify_num"));
            if (ok) {
                // The new user is now logged in; the request names no device.
                user.verified = true;
                user.otp = null;
                user.log_stat = "1";
            }
            return StubSite.reply("mobnoverifyresponse", ok ? "Success" : "Failure");
        });
        site.scripts.put("resend-otp-verify.php", p -> {
            Store.User user = store.userByMobile(p.get("user_id"));
            boolean ok = user != null && !user.verified;
            if (ok) sendOtp(user);
            return StubSite.reply("resendOtp", ok ? "Success" : "Failure");
        });
        site.scripts.put("login.php", p -> {
            Store.User user = store.userByMobile(p.get("mob"));
            if (user == null || !user.verified) return StubSite.reply("loginResponse", "NotRegistered");
            if (user.locked) return StubSite.reply("loginResponse", "Locked");
            if ("1".equals(user.log_stat)) return StubSite.reply("loginResponse", "AlreadyLI");
            sendOtp(user);
            Store.Course course = store.course(user.main_id == null ? "" : user.main_id);
            Map<String, Object> reply = StubSite.reply("loginResponse", "Success", "cid", user.cid,
                    "profile_img", user.img, "roll_num", user.roll_no);
            if (course != null) {
                reply.put("Course_Title", course.course_title);
                reply.put("Course_Img", course.course_img);
            }
            return reply;
        });
        site.scripts.put("loginmn-verifyid.php", p -> {
            Store.User user = store.userByCid(p.getOrDefault("cid", ""));
            if (user == null || user.otp == null || !user.otp.equals(p.get("mobi_very"))) {
                return StubSite.reply("LoggedIn", "Failure");
            }
            user.otp = null;
            user.log_stat = "1";
            user.device_id = p.getOrDefault("device_id", "0");
            Store.Course course = store.course(user.main_id == null ? "" : user.main_id);
            Store.Subject subject = store.subject(course, user.sub_id);
            Map<String, Object> reply = StubSite.reply("LoggedIn", "Success", "username", user.name,
                    "usermail", user.email, "img", user.img, "roll_no", user.roll_no);
            if (subject != null) {
                reply.put("sub_id", subject.subject_id);
                reply.put("sub_name", subject.subject_title);
                reply.put("main_name", course.course_title);
            }
            return reply;
        });
        site.scripts.put("login-resend-otp.php", p -> {
            Store.User user = store.userByCid(p.getOrDefault("cid", ""));
            boolean ok = user != null && user.otp != null;
            if (ok) sendOtp(user);
            return StubSite.reply("loginOTPResend", ok ? "Success" : "Failure");
        });
    }

    static void sendOtp(Store.User user) {
        user.otp = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("SMS to " + user.mobile + ": " + user.otp + " is your TCA verification code.");
    }
}
