/*
 * Holds one grid entry's pinyin, video URL and music URL, all fixed at construction, plus an image
 * URL that is set afterwards.
 */
package com.sollatia;

/**
 * One grid entry: its pinyin, the URLs of its video and music, and the image of the character.
 */
public class Font {
    private String word;
    private String pinyin;
    private String videoUrl;
    private String musicUrl;
    /**
     * Null until setImgUrl is called, because the constructor never sets it.
     */
    private String imgUrl;

    public Font(String word, String pinyin, String videoUrl, String musicUrl) {
        this.word = word;
        this.pinyin = pinyin;
        this.videoUrl = videoUrl;
        this.musicUrl = musicUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
