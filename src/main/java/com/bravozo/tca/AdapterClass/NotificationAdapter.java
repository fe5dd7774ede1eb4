/*
 * Shows a user's notifications in a RecyclerView, each row with the message, the date, an icon
 * chosen by type and a marker for unseen items. Tapping a row that is still unseen sends an update
 * request with the user id and the notification id, then opens the screen that matches the type
 * without waiting for the request's outcome. The four recognised types are course-material,
 * video-courses, ebook and test; a tap on any other type opens nothing.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.EbookActivity;
import com.bravozo.tca.ModelClass.NotificationModalClass;
import com.bravozo.tca.PayVideos;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.SubjectUnitViceActivity1;
import com.bravozo.tca.TestActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ProductViewHolder> {
    List<NotificationModalClass> modalClassList;
    Context context;
    /**
     * The user id sent with each update request.
     */
    String user_id;
    RecyclerView recyclerView;

    public NotificationAdapter(Context context, List<NotificationModalClass> modalClassList, String user_id, RecyclerView recyclerView) {
        this.context = context;
        this.modalClassList = modalClassList;
        this.user_id = user_id;
        this.recyclerView = recyclerView;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_row_item, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Declared final so the click listener below reads this same model when the row is tapped.
        final NotificationModalClass modalClass = modalClassList.get(position);
        holder.message.setText(modalClass.getNotification());
        // Prefixed with "Date: " and otherwise shown as received.
        holder.date.setText("Date: " + modalClass.getDate());
        // Types other than the four listed get the layout's own icon, so a recycled holder does not
        // keep the previous row's icon.
        if (modalClass.getType().equals("course-material")) {
            holder.type_img.setImageResource(R.drawable.note);
        } else if (modalClass.getType().equals("video-courses")) {
            holder.type_img.setImageResource(R.drawable.not_video);
        } else if (modalClass.getType().equals("ebook")) {
            holder.type_img.setImageResource(R.drawable.not_ebook);
        } else if (modalClass.getType().equals("test")) {
            holder.type_img.setImageResource(R.drawable.not_test);
        } else {
            holder.type_img.setImageResource(R.drawable.note);
        }
        // A visible_status of "0" marks a notification not yet reported as seen; both branches set
        // visibility so a recycled holder does not keep another row's marker.
        if (modalClass.getVisible_status().equals("0")) {
            holder.read.setVisibility(View.VISIBLE);
        } else {
            holder.read.setVisibility(View.GONE);
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unseen notifications send the update, so opening one already seen makes no
                // request.
                if (modalClass.getVisible_status().equals("0")) {
                    ApiInterfaces api = ApiClient.getApiClient().create(ApiInterfaces.class);
                    Call<String> call = api.updateNotification(user_id, modalClass.getNid());
                    // Both callbacks are empty, so the result is ignored and this code changes
                    // neither the row's model nor its marker.
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }

                // Starts as null so an unknown type leaves it unset and the check below starts
                // nothing.
                Intent intent = null;
                if (modalClass.getType().equals("course-material")) {
                    intent = new Intent(context, SubjectUnitViceActivity1.class);
                } else if (modalClass.getType().equals("video-courses")) {
                    intent = new Intent(context, PayVideos.class);
                } else if (modalClass.getType().equals("ebook")) {
                    intent = new Intent(context, EbookActivity.class);
                } else if (modalClass.getType().equals("test")) {
                    intent = new Intent(context, TestActivity.class);
                }
                if (intent != null) {
                    // No extras are added, so the target screen receives only the class chosen by
                    // type.
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return modalClassList.size();
    }

    /**
     * Caches the row's click area, marker, date, message and icon views once per holder.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        TextView read, date, message;
        ImageView type_img;

        public ProductViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            read = itemView.findViewById(R.id.read);
            date = itemView.findViewById(R.id.date);
            message = itemView.findViewById(R.id.message);
            type_img = itemView.findViewById(R.id.type_img);
        }
    }
}
