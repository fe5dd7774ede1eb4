/*
 * Holds the login-status reply that CommonClass.getLoginDetails branches on: response_v,
 * admin_locked, the instalment type and last date, and lock flags for test, ebook and video.
 */
package com.bravozo.tca.ModelClass;

public class LoginStatusModal {

    String insta_type;
    /**
     * getLoginDetails passes this to ShowDialog, which parses it as a yyyy-MM-dd date.
     */
    String insta_ldate;
    String response_v;
    String lock_ebook;
    String lock_test;
    String lock_video;
    /**
     * A value of "0" makes getLoginDetails show the locked-account dialog and open nothing.
     */
    String admin_locked;

    public LoginStatusModal(String insta_type, String insta_ldate, String response_v,String lock_ebook,
                            String lock_test,String lock_video,String admin_locked) {
        this.insta_type = insta_type;
        this.insta_ldate = insta_ldate;
        this.response_v = response_v;
        this.admin_locked=admin_locked;
    }

    public String getAdmin_locked() {
        return admin_locked;
    }

    public String getLock_test() {
        return lock_test;
    }

    public String getLock_ebook() {
        return lock_ebook;
    }

    public String getLock_video() {
        return lock_video;
    }

    public String getInsta_type() {
        return insta_type;
    }

    public String getInsta_ldate() {
        return insta_ldate;
    }

    public String getResponse_v() {
        return response_v;
    }
}
