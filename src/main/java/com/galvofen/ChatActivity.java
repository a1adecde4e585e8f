/*
 * Runs a real-time chat for one order, using the Firebase Realtime Database node orderId/chatType
 * as the message store. A ChatAdapter fed by FirebaseRecyclerOptions shows the messages and
 * listens only between onResume and onPause. Sending pushes a new child, writes a Message that
 * holds the generated key, then sends a server notification request whose result is ignored.
 * Intent extras set the order, chat type, receiver and back behaviour. When the chat was opened
 * from a notification, back goes to the active-delivery screen instead.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.ResponseBody;

import com.firebase.ui.database.SnapshotParser;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galvofen.adapter.ChatAdapter;
import com.galvofen.models.datamodels.Message;
import com.queencar2.driver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Response;

public class ChatActivity extends BaseActivity {

    private RecyclerView messageList;
    private EditText messageInput;
    private Button sendButton;
    private DatabaseReference database;
    private ChatAdapter adapter;
    /**
     * "Demo" is only an initial value; onCreate always replaces it with the order_id extra.
     */
    private String orderId = "Demo", chatType = "", receiverId = "", requestId = "";
    private SimpleDateFormat dateFormat;
    private boolean fromNotification, isBringChange;
    private int receiverType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initToolbar();
        orderId = this.getIntent().getStringExtra("order_id");
        chatType = this.getIntent().getStringExtra("type");
        receiverId = this.getIntent().getStringExtra("receiver_id");
        // Chat type "23" maps to receiver type 7, and any other type maps to 2; the result is sent
        // with each notification.
        receiverType = chatType.equals("23") ? 7 : 2;
        // If the extras bundle is missing, the exception is swallowed, so isBringChange and
        // fromNotification keep their default of false.
        try {
            if (getIntent() != null) {
                requestId = getIntent().getStringExtra("request_id");
                isBringChange = getIntent().getExtras().getBoolean("is_bring_change");
                fromNotification = getIntent().getExtras().getBoolean("from_notification");
            }
        } catch (Exception e) {
            System.out.println("no data");
        }
        setTitle(this.getIntent().getStringExtra("title"));
        // Must run before setupRecycler and sendMessage, which use database and dateFormat.
        initFirebase();
        messageList = (RecyclerView) findViewById(R.id.rcvChat);
        sendButton = (Button) findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);
        // The send button starts disabled and half transparent. The watcher below enables it only
        // while the trimmed text is non-empty.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.5f);
        messageInput = (EditText) findViewById(R.id.messageEditText);
        messageInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }

            public void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
                if (charSequence.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1f);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
            }
        });
        setupRecycler();
    }

    private void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom of the visible list.
        layoutManager.setStackFromEnd(true);
        SnapshotParser<Message> parser = snapshot -> toMessage(snapshot);
        DatabaseReference messagesRef = database.child(orderId).child(chatType);
        FirebaseRecyclerOptions<Message> options = new FirebaseRecyclerOptions.Builder<Message>().setQuery(messagesRef, parser).build();
        adapter = new ChatAdapter(this, options);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int friendlyMessageCount = adapter.getItemCount();
                int lastVisiblePosition =
                        layoutManager.findLastCompletelyVisibleItemPosition();
                // When no item is fully visible (-1), or the new item is appended right after the
                // one last in view, the list scrolls to the new item. For example, with 10 items,
                // the last visible at 9 and one inserted at 10, the count is 11 and 10 ≥ 10, so it
                // scrolls to 10. In any other case it jumps to the last item.
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (friendlyMessageCount - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    messageList.scrollToPosition(positionStart);
                } else {
                    messageList.scrollToPosition(friendlyMessageCount - 1);
                }
            }
        });
        messageList.setLayoutManager(layoutManager);
        // Turning off item animations means inserts and updates are drawn without animation.
        messageList.setItemAnimator(null);
        messageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSend) {
            sendMessage();
        }
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    private void initFirebase() {
        // Timestamps are written in UTC with milliseconds and a literal Z. Locale.US keeps the
        // digits ASCII whatever the device locale is.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        database = FirebaseDatabase.getInstance().getReference();
    }

    private static Message toMessage(DataSnapshot messageSnapshot) {
        Message newMessage = messageSnapshot.getValue(Message.class);
        return newMessage;
    }

    private void sendChatNotification(String message) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("receiver_id", receiverId);
        params.put("order_id", orderId);
        params.put("receiver_type", receiverType);
        params.put("sender_id", preferences.getProviderId());
        params.put("chat_type", chatType);
        params.put("chat_title", "Message");
        params.put("message", message);
        // Both callbacks are empty, so a failed notification is neither retried nor reported.
        apiService.sendChatNotification(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }


    private void sendMessage() {
        if (database != null) {
            // push() creates a unique child key on the device, and that key is then used both as
            // the message id and as its node name.
            final DatabaseReference ref = database.child(orderId).child(chatType).push();
            final String key = ref.getKey();
            if (!TextUtils.isEmpty(key)) {
                // chatType must be numeric text because it is parsed to an int here, and the
                // message is stored unread.
                final Message msg = new Message(key, Integer.parseInt(chatType) , messageInput.getText().toString().trim(), dateFormat.format(new Date()), 3 , receiverId, false);
                database.child(orderId).child(chatType).child(key).setValue(msg);
                sendChatNotification(messageInput.getText().toString().trim());
                // Clearing the input makes the text watcher disable the send button again.
                messageInput.setText("");
            }
        }
    }


    public void openActiveDelivery(String requestId) {
        Intent intent = new Intent(this, ActiveDeliveryActivity.class);
        intent.putExtra("order_id", requestId);
        intent.putExtra("is_bring_change", isBringChange);
        intent.putExtra("from_notification", fromNotification);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The adapter only receives database updates while the screen is in the foreground;
            // onPause stops it again.
            adapter.startListening();
        }
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onPause();
    }

    public void markAsRead(String messageId) {
        database.child(orderId).child(chatType).child(messageId).child("is_read").setValue(true);
    }

    @Override
    public void onBackPressed() {
        // Sends the request_id extra, not orderId, to the active-delivery screen. This activity is
        // not finished, and the slide transition below is applied on both paths.
        if (fromNotification) {
            openActiveDelivery(requestId);
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
