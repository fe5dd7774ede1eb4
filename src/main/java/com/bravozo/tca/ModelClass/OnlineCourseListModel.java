/*
 * Describes one course entry: a name, course, subject and user ids, an int img and an imagePath
 * string, all given to the constructor and read through getters.
 */
package com.bravozo.tca.ModelClass;

public class OnlineCourseListModel {

    String course_name;
    String course_id;
    String subject_id;
    String user_id;
    String imagePath;

    /**
     * img is taken as an int and imagePath as a string; both are kept exactly as passed.
     */
    public OnlineCourseListModel(String course_name, String course_id, String subject_id,
                                 String user_id, int img,String imagePath) {
        this.course_name = course_name;
        this.course_id = course_id;
        this.subject_id = subject_id;
        this.user_id = user_id;
        this.img = img;
        this.imagePath=imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public int getImg() {
        return img;
    }

    int img;
}
