/*
 * Binds each Message from the FirebaseUI options to one row, aligning it by sender type and
 * showing its time. Binding has a side effect: for another party's unread message it calls
 * ChatActivity.markAsRead with the message id, so marking happens as rows are bound for display.
 */
package com.galvofen.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.galvofen.ChatActivity;
import com.galvofen.models.datamodels.Message;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.util.Date;

import app.network.ResponseParser;

/**
 * Chat messages from the Realtime Database. The provider's own messages (sender type 3) sit on
 * the right, the others on the left; an unread message from the other side is marked read once
 * shown.
 */
public class ChatAdapter extends FirebaseRecyclerAdapter<Message, ChatAdapter.MessageHolder> {

    /**
     * Sender type carried by the provider's own messages; any other value counts as the other
     * side.
     */
    private static final int PROVIDER_SENDER_TYPE = 3;

    private final ChatActivity activity;

    public ChatAdapter(ChatActivity activity, FirebaseRecyclerOptions<Message> options) {
        super(options);
        this.activity = activity;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageHolder holder, int position, @NonNull Message message) {
        boolean mine = message.getSenderType() == PROVIDER_SENDER_TYPE;
        // Gravity on the bubble container moves the message to the end or start of the row.
        holder.bubble.setGravity(mine ? Gravity.END : Gravity.START);
        holder.messageView.setText(message.getMessage());
        // The raw time is set first, so a value that fails to parse still shows something.
        holder.timeView.setText(message.getTime());
        try {
            // The ISO time is rewritten as an AM/PM clock; a null time makes parse throw
            // NullPointerException, which is caught along with ParseException.
            Date date = ResponseParser.getInstance().isoDateFormat.parse(message.getTime());
            if (date != null) holder.timeView.setText(ResponseParser.getInstance().amPmTimeFormat.format(date));
        } catch (ParseException | NullPointerException ignored) {
            // The raw time stays shown.
        }
        // Own messages are never marked, and a message already flagged read causes no call.
        if (!mine && !message.isRead()) {
            activity.markAsRead(message.getId());
        }
    }

    /**
     * Holds the bubble, text and time views, looked up once for each inflated row.
     */
    protected static class MessageHolder extends RecyclerView.ViewHolder {
        LinearLayout bubble;
        TextView messageView, timeView;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.llChatMessage);
            messageView = itemView.findViewById(R.id.tvChatMessage);
            timeView = itemView.findViewById(R.id.tvChatTime);
        }
    }
}
