/*
 * Models one chat message for Gson, pairing each field with its JSON key. It can be created empty
 * for deserialization or filled in one step with the seven-argument constructor.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message as stored under the order's chat path.
 */
public class Message {

    @SerializedName("id")
    private String id;

    @SerializedName("chat_type")
    private int chatType;

    @SerializedName("message")
    private String message;

    @SerializedName("time")
    private String time;

    @SerializedName("sender_type")
    private int senderType;

    @SerializedName("receiver_id")
    private String receiverId;

    @SerializedName("is_read")
    private boolean isRead;

    /**
     * Gson uses this no-argument constructor when it is present, then sets the fields by their
     * annotated names.
     */
    public Message() {
    }

    /**
     * Sets all seven fields in declaration order; chatType and receiverId have no getter in this
     * class.
     */
    public Message(String id, int chatType, String message, String time, int senderType, String receiverId, boolean isRead) {
        this.id = id;
        this.chatType = chatType;
        this.message = message;
        this.time = time;
        this.senderType = senderType;
        this.receiverId = receiverId;
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public int getSenderType() {
        return senderType;
    }

    /**
     * Getter for "is_read", which is false when the key is absent.
     */
    public boolean isRead() {
        return isRead;
    }
}
