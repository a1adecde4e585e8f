/*
 * Plain holder of display strings for one invoice entry, with a title, subtitle, tag and price.
 */
package com.galvofen.models.datamodels;

public class Invoice {

  /**
   * Price is text, so no arithmetic or currency formatting happens in this class.
   */
  private String price;

  private String subTitle;

  private String tagTitle;

  private String title;

  public String getPrice() {
    return price;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getTagTitle() {
    return tagTitle;
  }

  public String getTitle() {
    return title;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public void setTagTitle(String tagTitle) {
    this.tagTitle = tagTitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
