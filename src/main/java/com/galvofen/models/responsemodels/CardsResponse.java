package com.galvofen.models.responsemodels;

import com.galvofen.models.datamodels.Card;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardsResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("status_phrase")
    private String statusPhrase;

    /**
     * card and cards are read independently; whichever key the response omits stays null, so read
     * the one the request returns.
     */
    @SerializedName("card")
    private Card card;

    @SerializedName("cards")
    private List<Card> cards;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public Card getCard() {
        return card;
    }

    public List<Card> getCards() {
        return cards;
    }
}
