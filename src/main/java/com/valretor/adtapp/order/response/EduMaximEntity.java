/*
 * Holds a saying's text and author, each read through its getter.
 */
package com.valretor.adtapp.order.response;

/**
 * A saying and its author.
 */
public class EduMaximEntity {
    private String content;
    private String author;

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }
}
