/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * One webcam frame as ARGB pixels, row by row from the top. It stays empty here, since no webcam
 * delivers frames; flip and mirror work on whatever it holds.
 */
package com.jagex.twitchtv;

public class TwitchWebcamFrameData {

    public int width;
    public int height;
    public int[] pixels = new int[0];

    public TwitchWebcamFrameData() {
    }

    /** Turns the frame upside down (swaps rows top to bottom). */
    public void flip() {
        int[] row = new int[width];
        for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
            System.arraycopy(pixels, top * width, row, 0, width);
            System.arraycopy(pixels, bottom * width, pixels, top * width, width);
            System.arraycopy(row, 0, pixels, bottom * width, width);
        }
    }

    /** Mirrors the frame left to right. */
    public void mirror() {
        for (int y = 0; y < height; y++) {
            for (int left = y * width, right = left + width - 1; left < right; left++, right--) {
                int p = pixels[left];
                pixels[left] = pixels[right];
                pixels[right] = p;
            }
        }
    }
}
