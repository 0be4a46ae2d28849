/*
 * Holder for one row of the noti or programming_concept table: id, name, description, media,
 * createDate and options. SqlLiteDbHelper fills it from either table and writes it into noti.
 */
package com.cylabex.it.mystudent;

/**
 * One notification as the server sends it and the SQLite store keeps it.
 */
public class Noti {
    /**
     * Stored as the noti table's primary key, so addNoti keeps the server's id and MAX(id) in
     * getLastId reflects it.
     */
    private int id;
    private String name, description, media, createDate;
    // read flag: 0 unread, 1 read
    private int options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }
}
