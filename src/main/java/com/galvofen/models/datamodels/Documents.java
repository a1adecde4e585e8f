/*
 * Gson-mapped record of one document entry, where each SerializedName annotation binds a field to
 * its snake_case JSON key. Renaming a Java field leaves parsing intact, but changing an annotation
 * string stops that key from being read. The getters and setters do no validation, so any field is
 * null when its key is missing from the JSON.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Documents {

  /**
   * "_id" and "document_id" are separate keys, so id and documentId can hold different values.
   */
  @SerializedName("_id")
  private String id;

  /**
   * Gson fills this from the nested document_details object.
   */
  @SerializedName("document_details")
  private DocumentDetails documentDetails;

  @SerializedName("document_id")
  private String documentId;

  /**
   * Kept as raw text, with no date parsing here, so its format is whatever the JSON supplies.
   */
  @SerializedName("expired_date")
  private String expiredDate;

  @SerializedName("image_url")
  private String imageUrl;

  @SerializedName("unique_code")
  private String uniqueCode;

  @SerializedName("user_id")
  private String userId;

  public DocumentDetails getDocumentDetails() {
    return documentDetails;
  }

  public String getDocumentId() {
    return documentId;
  }

  public String getExpiredDate() {
    return expiredDate;
  }

  public String getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getUniqueCode() {
    return uniqueCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setDocumentDetails(DocumentDetails documentDetails) {
    this.documentDetails = documentDetails;
  }

  public void setDocumentId(String documentId) {
    this.documentId = documentId;
  }

  public void setExpiredDate(String expiredDate) {
    this.expiredDate = expiredDate;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setUniqueCode(String uniqueCode) {
    this.uniqueCode = uniqueCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
