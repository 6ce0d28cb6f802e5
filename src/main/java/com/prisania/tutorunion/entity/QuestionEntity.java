package com.prisania.tutorunion.entity;

/**
 * Placeholder row of the draft list adapters; it carries no data.
 */
public class QuestionEntity {
}
