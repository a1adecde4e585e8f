/*
 * Represents a provider's vehicle parsed from JSON that calling code can then edit. Name, model,
 * plate, year and colour have setters, as do the document and selection flags, the vehicle id, the
 * provider id and the token. Gson binds each field to its annotated key, so values set here sit
 * under those keys in the object's JSON form.
 */
package com.galvofen.models.datamodels;

import com.galvofen.models.JsonParcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Vehicle extends JsonParcelable {
    public static final Creator<Vehicle> CREATOR = creator(Vehicle.class);

    /**
     * Two ids coexist. "_id" has only a getter and is filled by parsing, while "vehicle_id" below
     * has only a setter, so a caller that wants them equal must copy one into the other.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("vehicle_name")
    private String vehicleName;

    @SerializedName("vehicle_model")
    private String vehicleModel;

    @SerializedName("vehicle_plate_no")
    private String vehiclePlateNo;

    @SerializedName("vehicle_passing_year")
    private String vehiclePassingYear;

    @SerializedName("vehicle_color")
    private String vehicleColor;

    /**
     * Admin vehicle ids and selected admin vehicle ids are separate string lists, and vehicle
     * details come as VehicleDetail objects. All three have no setter and are null when absent.
     */
    @SerializedName("admin_vehicle_id")
    private List<String> adminVehicleId;

    @SerializedName("vehicle_detail")
    private List<VehicleDetail> vehicleDetail;

    @SerializedName("selected_admin_vehicle_ids")
    private List<String> selectedAdminVehicleIds;

    @SerializedName("is_document_uploaded")
    private boolean isDocumentUploaded;

    @SerializedName("vehicle_id")
    private String vehicleId;

    /**
     * Provider id and token have setters but no getters in this class.
     */
    @SerializedName("provider_id")
    private String providerId;

    @SerializedName("server_token")
    private String serverToken;

    /**
     * Selection state under "is_selected", false until the JSON or setSelected sets it.
     */
    @SerializedName("is_selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * These setters replace the parsed value directly with no validation, so null or empty strings
     * pass through as given.
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public String getVehiclePassingYear() {
        return vehiclePassingYear;
    }

    public void setVehiclePassingYear(String vehiclePassingYear) {
        this.vehiclePassingYear = vehiclePassingYear;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public List<String> getAdminVehicleId() {
        return adminVehicleId;
    }

    public List<VehicleDetail> getVehicleDetail() {
        return vehicleDetail;
    }

    public List<String> getSelectedAdminVehicleIds() {
        return selectedAdminVehicleIds;
    }

    public boolean isIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public void setIsDocumentUploaded(boolean isDocumentUploaded) {
        this.isDocumentUploaded = isDocumentUploaded;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
