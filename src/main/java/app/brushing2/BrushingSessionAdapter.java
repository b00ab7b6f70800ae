/*
 * RecyclerView adapter that shows each session in its list as one text row, using the session's
 * toString. It reads and changes the very list given to its constructor; replaceSessions swaps the
 * contents and refreshes every row.
 */
package app.brushing2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.LayoutIds;

import java.util.ArrayList;

public class BrushingSessionAdapter extends RecyclerView.Adapter {

    private ArrayList sessions;

    public BrushingSessionAdapter(ArrayList sessions) {
        this.sessions = sessions;
    }

    /**
     * Items are cast to BrushingSession, so any other element type fails here at bind time.
     */
    public void bindSession(BrushingSessionViewHolder viewHolder, int position) {
        viewHolder.sessionText.setText(((BrushingSession) sessions.get(position)).toString());
    }

    @Override
    public BrushingSessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.test_panel_actual_brushing_sessions, parent, false);
        return new BrushingSessionViewHolder(view);
    }

    /**
     * Clears and refills the held list in place, which also changes the caller's original list,
     * then redraws every row.
     */
    public void replaceSessions(ArrayList sessions) {
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }

    class BrushingSessionViewHolder extends RecyclerView.ViewHolder {

        TextView sessionText;

        public BrushingSessionViewHolder(View itemView) {
            super(itemView);

            sessionText = itemView.findViewById(ResourceIds.tvBrushingSession);
        }
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSession((BrushingSessionViewHolder) holder, position);
    }
}
