/*
 * Holds one about-us entry; Gson fills the fields by their exact names, so Id, Title and
 * Description must match the keys in the response JSON.
 */
package com.obmebex.android.aboutus.setter;

public class SetterAboutUs {

    private int Id;
    private String Title;
    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
