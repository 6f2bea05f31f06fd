/*
 * Feeds an expandable list in which each group is one visa applicant from a list of
 * SetterVisaDocumentParent, and each child is one file already attached to that applicant. Group
 * rows show the visa and option name, the processing type and a numbered passenger label. They
 * carry two buttons that call back into the hosting ActivityVisaUploadDocument for storage
 * permission, and they record in the ModelSelectedDocument singleton whether a passport or a photo
 * is being added. Child rows show a file name and a file size. Views are recycled through small
 * holder objects kept in each row's tag.
 */
package com.obmebex.android.visamodule.visauploaddocument.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.visamodule.visasetter.SetterVisaDocumentParent;
import com.obmebex.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.obmebex.android.visamodule.visauploaddocument.ModelSelectedDocument;

import java.util.ArrayList;

public class AdapterVisaDocumentList extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents;

    /**
     * Stores the caller's list itself, so the counts and rows this adapter reports always follow
     * that list's current contents. The context must be an ActivityVisaUploadDocument, because the
     * group buttons cast it to that type.
     */
    public AdapterVisaDocumentList(Context context, ArrayList<SetterVisaDocumentParent> setterVisaDocumentParents) {
        Log.d("test", "constructor");
        this.context = context;
        this.setterVisaDocumentParents = setterVisaDocumentParents;
    }

    @Override
    public int getGroupCount() {
        Log.d("test", "parent size" + setterVisaDocumentParents.size());
        return setterVisaDocumentParents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose child list is null is reported as having 0 children, so the list view
        // never asks for its children.
        if (setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren() != null) {
            Log.d("test", "child size " + setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size());
            return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().size();


        } else {
            Log.d("test", "size is 0");
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return setterVisaDocumentParents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check is needed here, because the list view only asks for child positions below
        // getChildrenCount. That count is 0 when the child list is null.
        return setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the position inside its group, so two groups both have a child with
        // id 0. That is why the ids are not declared stable below.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder;

        // A new row is inflated only when there is no recycled view, and its subviews are looked
        // up once and cached in a GroupHolder tag. A recycled row reuses the holder from its tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.layout_visa_add_files, null);
            groupHolder = new GroupHolder();
            groupHolder.visaName = convertView.findViewById(R.id.visa_addFiles_title);
            groupHolder.visaSubTitle = convertView.findViewById(R.id.visa_addFiles_subtitle);
            groupHolder.addPhotoBtn = convertView.findViewById(R.id.add_photo_btn);
            groupHolder.addPassportBtn = convertView.findViewById(R.id.add_passport_btn);
            groupHolder.visaPassengerName = convertView.findViewById(R.id.visa_addFiles_PassengerName);

            convertView.setTag(groupHolder);

        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Builds the title from two parent fields joined by " : ". For example, visa name
        // "Tourist" and option "30 Days" give "Tourist : 30 Days".
        groupHolder.visaName.setText(setterVisaDocumentParents.get(groupPosition).getVisaName() + " : " + setterVisaDocumentParents.get(groupPosition).getVisaOptionName());
        groupHolder.visaSubTitle.setText("Processing Type : " + setterVisaDocumentParents.get(groupPosition).getProcessingType());
        // The passenger number is one-based. Group position 0 shows as "Passanger 1 : " followed
        // by that parent's passenger name.
        groupHolder.visaPassengerName.setText("Passanger " + (groupPosition + 1) + " : " + setterVisaDocumentParents.get(groupPosition).getPassengerName());

        // Listeners are set again on every bind because rows are recycled. Each click therefore
        // uses the groupPosition of the row as it is shown now, not the row it was first inflated
        // for.
        groupHolder.addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                // The singleton flag is the only record of which button was pressed: false for the
                // photo button, true for the passport button. Both buttons make the same
                // permission call with the same group position.
                ModelSelectedDocument.getInstance().setPassport(false);
            }
        });

        groupHolder.addPassportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVisaUploadDocument) context).getStoragePermission(groupPosition);
                ModelSelectedDocument.getInstance().setPassport(true);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder childHolder;
        if (convertView == null) {
            // Child rows use their own layout and a ChildHolder cached in the tag, in the same way
            // as the group rows.
            convertView = View.inflate(context, R.layout.layout_visa_addfiles_list, null);
            childHolder = new ChildHolder();
            childHolder.fileName = convertView.findViewById(R.id.visaAddFiles_filename);
            childHolder.fileSize = convertView.findViewById(R.id.visaAddFiles_fileSize);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.fileName.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileName());
        childHolder.fileSize.setText(setterVisaDocumentParents.get(groupPosition).getSetterVisaDocumentChildren().get(childPosition).getFileSize());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every file row can be selected, so the list view passes child taps on to any child click
        // listener.
        return true;
    }

    /**
     * Caches the five subviews of a group row so that rebinding a recycled row needs no further
     * findViewById calls.
     */
    public class GroupHolder {

        private TextView visaName;
        private TextView visaSubTitle;
        private TextView visaPassengerName;
        private LinearLayout addPhotoBtn;
        private LinearLayout addPassportBtn;
    }

    public class ChildHolder {
        private TextView fileName, fileSize;
    }
}
