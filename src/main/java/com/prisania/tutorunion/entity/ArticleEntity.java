package com.prisania.tutorunion.entity;

/**
 * Only its item type is named, by QuestionFragmentItemViewModel.
 */
public class ArticleEntity {

    public static class ItemsEntity {
    }
}
