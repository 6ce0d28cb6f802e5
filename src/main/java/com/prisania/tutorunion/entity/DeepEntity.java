package com.prisania.tutorunion.entity;

/**
 * Placeholder row of DeepListAdapter; it carries no data.
 */
public class DeepEntity {
}
