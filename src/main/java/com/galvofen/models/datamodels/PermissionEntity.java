/*
 * Describes one permission group for display, pairing the Android permission strings with an icon
 * resource id, a title and a description.
 */
package com.galvofen.models.datamodels;

public class PermissionEntity {
    public final String[] permissions;
    public final int ic_res_id;
    public final String title;
    public final String description;
    public final boolean isRequired;
    /**
     * Only isEnabled can change; both constructors start it false, so it stays false until a
     * caller sets it.
     */
    public boolean isEnabled;
    public PermissionEntity(String[] permissions, int ic_res_id, String title, String description) {
        // The array is kept by reference, so later changes to it by the caller show here.
        this.permissions = permissions;
        this.ic_res_id = ic_res_id;
        this.title = title;
        this.description = description;
        // The four-argument form always marks the entry as required.
        isRequired = true;
        isEnabled = false;
    }
    public PermissionEntity(String[] permissions, int ic_res_id, String title, String description, boolean isRequired) {
        this.permissions = permissions;
        this.ic_res_id = ic_res_id;
        this.title = title;
        this.description = description;
        this.isRequired = isRequired;
        isEnabled = false;
    }
}
