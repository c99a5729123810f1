/*
 * Feeds an ExpandableListView with DeviceGroup rows and their sub-device rows. It reads straight
 * from the shared groups list, so callers only need to notify after changing it. A group row shows
 * the main id and a bind label that counts its children; tapping that label calls the
 * OnBindClickListener with the group position. A child row shows the sub-device id and a 1-based
 * index. Views are recycled through convertView, so every call resets all the text and tags it
 * uses.
 */
package com.dorrovex.msmart.main.add.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorrovex.msmart.R;

import java.util.List;

    public class DeviceGroupAdapter extends BaseExpandableListAdapter {
        private Context mContext;
        private List<DeviceGroup> groups;

        public DeviceGroupAdapter(Context context, List<DeviceGroup> groups) {
            this.mContext = context;
            // Stored by reference, so additions made by the caller appear after
            // notifyDataSetChanged.
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getChildren().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getChildren().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so the list cannot follow a row
            // when the order changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the inflater does not apply the root's layout
                // params.
                convertView = inflater.inflate(R.layout.search_expand_item_group, null);
            }
            // Both tags are keyed by layout ids. A group row stores its position and -1 as the
            // child position, which tells it apart from a child row.
            convertView.setTag(R.layout.search_expand_item_group, groupPosition);
            convertView.setTag(R.layout.search_expand_item_child, -1);
            TextView deviceIdText = convertView.findViewById(R.id.text_device_id);
            deviceIdText.setText(groups.get(groupPosition).getDeviceId());

            TextView bindText = convertView.findViewById(R.id.text_bind);
            DeviceGroup group = groups.get(groupPosition);
            if (group.getChildCount() > 0) {
                // For example, a group with two children reads 点击绑定(2); a group with none omits
                // the count.
                bindText.setText("点击绑定(" + group.getChildCount() + ")");
            } else {
                bindText.setText("点击绑定");
            }
            // A new listener is set on each bind, so a recycled view always reports the position
            // it currently shows. The listener field is read at click time, so setting it after
            // setAdapter still works.
            bindText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onBindClick(groupPosition);
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.search_expand_item_child, null);
            }
            convertView.setTag(R.layout.search_expand_item_group, groupPosition);
            convertView.setTag(R.layout.search_expand_item_child, childPosition);
            TextView deviceId = convertView.findViewById(R.id.text_device_id);
            deviceId.setText(groups.get(groupPosition).getChildren().get(childPosition).getDeviceId());
            TextView text = convertView.findViewById(R.id.text_index);

            // childPosition is 0-based; adding 1 before the string concatenation shows 1 for the
            // first child.
            text.setText(childPosition + 1 + "");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        interface OnBindClickListener {
            void onBindClick(int groupPosition);
        }

        /**
         * May stay null; bind clicks are then ignored.
         */
        private OnBindClickListener listener;

        public void setOnBindClickListener(OnBindClickListener listener) {
            this.listener = listener;
        }
    }
