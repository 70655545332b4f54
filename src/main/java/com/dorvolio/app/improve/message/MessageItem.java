/*
 * Holds one message record from a sync response, which Gson fills through the SerializedName keys
 * and writes back under the same keys when the service stores its lists. The service uses type to
 * pick the list a record joins (1, 2 or 3) or to treat it as a setting (5). It uses status to
 * decide whether the record is kept, and id to match it against records already held. Ordering
 * goes through compareOrder.
 */
package com.dorvolio.app.improve.message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MessageItem implements Comparable{
    /**
     * The service matches a received record against held ones by this value, read through getId
     * and written through setId.
     */
    @SerializedName("id")
    private Long serialNo;
    /**
     * Filled from the JSON key xh; getSerialNo and setSerialNo read and write this field, and
     * compareOrder orders by it first.
     */
    @SerializedName("xh")
    private Integer messageType;
    @SerializedName("title")
    private String title;
    @SerializedName("msgContent")
    private String content;
    @SerializedName("url")
    private String url;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("pubTime")
    private Date pubTime;
    @SerializedName("startTime")
    private Date startTime;
    @SerializedName("endTime")
    private Date endTime;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private Integer type;

    @Override
    public int compareTo(Object o) {
        // The raw Comparable takes any object, so passing anything that is not a MessageItem makes
        // this cast throw ClassCastException.
        return this.compareOrder((MessageItem)o);
    }

    public Integer getSerialNo() {
        return messageType;
    }

    public void setSerialNo(Integer serialNo) {
        this.messageType = serialNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getId() {
        return serialNo;
    }

    public void setId(Long serialNo) {
        this.serialNo = serialNo;
    }

    public int compareOrder(MessageItem messageItem) {
        // When both getSerialNo values are set, orders by their difference: 3 against 5 gives -2,
        // so this item sorts first. Otherwise it falls back to the difference of the ids cast to
        // int, which unboxes both, so both ids must be non-null on that path.
        if( this.getSerialNo() != null && messageItem.getSerialNo() != null ){
            return this.getSerialNo().intValue() - messageItem.getSerialNo().intValue();
        }else{
            return (int) (this.getId() - messageItem.getId());
        }
    }
}
