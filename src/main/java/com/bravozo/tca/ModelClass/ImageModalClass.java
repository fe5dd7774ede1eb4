/*
 * Wraps a single image string that is set once by the constructor.
 */
package com.bravozo.tca.ModelClass;

public class ImageModalClass {
    String image;

    public ImageModalClass(String image) {
        this.image=image;

    }

    public String getImage() {
        return image;
    }
}
