package com.prisania.tutorunion.entity.bean;

/**
 * One complaint reason of the local list; exactly one is checked.
 */
public class ComplainBean {

    private String title;
    private boolean checked;

    public ComplainBean(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
