/*
 * Holds an id, a title and an image string, each set once by the constructor and exposed through
 * getters, with no setters.
 */
package com.bravozo.tca.ModelClass;

public class EbookMainCatModal {
    String meb_id;
    String title;

    public EbookMainCatModal(String meb_id, String title,String img) {
        this.meb_id = meb_id;
        this.title = title;
        this.img=img;
    }

    public String getMeb_id() {
        return meb_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    String img;
}
