package com.prisania.tutorunion.entity.model;

/**
 * Result of a search without type: which kind of result to show first.
 */
public class SearchModel {

    private String type; //0-5, the result tab to open first

    public String getType() {
        return type;
    }
}
