/*
 * An immutable slide value, set once in the constructor and read through getters. There are no
 * setters, so a changed slide needs a new instance.
 */
package com.norbedex.cast.ui.intro;

/**
 * One slide of the intro, how-to and theme pagers: an image and two lines of text.
 */
public class IntroDto {
    private final int image;
    private final String description1;
    private final String description2;

    public IntroDto(int image, String description1, String description2) {
        this.image = image;
        this.description1 = description1;
        this.description2 = description2;
    }

    public int getImage() {
        return image;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }
}
