/*
 * Holds one image in one of several forms: a source image id as an int, a Bitmap, a Uri, a url
 * string or a byteArray string, plus an id. Each constructor sets only its own subset and leaves
 * the other fields at Java defaults, so callers must know which form an instance carries.
 */
package com.fenvavik.almalem.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageListModel {

    /**
     * An int that reads 0 when the constructor used did not set it.
     */
    private int sourceImage;

    private Bitmap bitmapImage;
    private String url;

    private String byteArray;
    String id;

    /**
     * Sets every field except id, which stays null until setId is called.
     */
    public ImageListModel(int sourceImage, Bitmap bitmapImage, Uri uri, String url, String byteArray) {
        this.sourceImage = sourceImage;
        this.bitmapImage = bitmapImage;
        this.uri = uri;
        this.url = url;
        this.byteArray = byteArray;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getByteArray() {
        return byteArray;
    }

    public void setByteArray(String byteArray) {
        this.byteArray = byteArray;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageListModel(String url) {
        this.url = url;
    }

    public Uri getUri() {
        return uri;
    }

    private Uri uri;
    /**
     * Stores only the bitmap; uri, url, id and sourceImage keep their defaults of null or 0.
     */
    public ImageListModel(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
        this.uri = uri;
    }

    public ImageListModel() {
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ImageListModel(int sourceImage) {
        this.sourceImage = sourceImage;
    }

    public ImageListModel(Uri uri,String id) {

        this.id = id;
        this.uri = uri;
    }

    public ImageListModel(String url, String id) {
        this.id = id;
        this.url = url;
    }

    public int getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(int sourceImage) {
        this.sourceImage = sourceImage;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

}
