package de.fenrotia.handhelp.view;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.fenrotia.handhelp.databinding.IceEditLayoutBinding;

/**
 * One ICE helper entry (name, e-mail, phone) over the layout ice_edit_layout.
 * <p>
 * Outside EDIT the fields are read-only and a tap on them asks the listener to pick a helper from
 * the phone's contacts. The action indicator adds a helper when the entry is EMPTY, asks for its
 * deletion when it is FILLED, and ends the editing in EDIT.
 * </p>
 */
public class IceEditContainer extends LinearLayout {

    public enum IceEditState {
        /** no values; the entry waits for a contact */
        EMPTY,
        /** shows stored values */
        FILLED,
        /** the fields are editable */
        EDIT
    }

    public interface OnHelperContainerActionListener {
        void deleteHelperRequest(IceEditContainer iceEditContainer);

        void selectHelperByPhoneContact(IceEditContainer iceEditContainer);

        void editedHelperValues(IceEditContainer iceEditContainer);

        void onStateChanged(IceEditContainer iceEditContainer, IceEditState iceEditState);
    }

    private final IceEditLayoutBinding binding;
    private OnHelperContainerActionListener listener;
    /**
     * Entries start EMPTY. The constructor only shows this state, because no listener can be set
     * yet.
     */
    private IceEditState state = IceEditState.EMPTY;

    public IceEditContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = IceEditLayoutBinding.inflate(LayoutInflater.from(context), this);

        binding.clickRecognitionLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectHelperByPhoneContact(IceEditContainer.this);
                }
            }
        });
        binding.iceActionIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionIndicatorClicked();
            }
        });
        showState();
    }

    public void setOnHelperContainerActionListener(OnHelperContainerActionListener listener) {
        // Setting the listener does not report the current state.
        this.listener = listener;
    }

    public void setLabel(String label) {
        binding.iceLabel.setText(label);
    }

    public void setNameText(String text) {
        binding.editName.setText(text);
        // Outside EDIT each setter can switch between EMPTY and FILLED and notify the listener. In
        // EDIT the state stays as it is.
        updateFilledState();
    }

    public void setMailText(String text) {
        binding.editMail.setText(text);
        updateFilledState();
    }

    public void setPhoneText(String text) {
        binding.editPhone.setText(text);
        updateFilledState();
    }

    public String getNameText() {
        return binding.editName.getText().toString();
    }

    public String getMailText() {
        return binding.editMail.getText().toString();
    }

    public String getPhoneText() {
        return binding.editPhone.getText().toString();
    }

    /**
     * Clears the three fields; the entry becomes EMPTY.
     */
    public void removeIceHelperEntries() {
        binding.editName.setText("");
        binding.editMail.setText("");
        binding.editPhone.setText("");
        // The listener is notified even when the entry already was EMPTY.
        changeEditState(IceEditState.EMPTY);
    }

    /**
     * Sets the state, shows it and tells the listener.
     */
    public void changeEditState(IceEditState newState) {
        // There is no check for an unchanged state, so every call reaches the listener.
        state = newState;
        showState();
        if (listener != null) {
            listener.onStateChanged(this, newState);
        }
    }

    private void onActionIndicatorClicked() {
        if (listener == null) {
            return;
        }
        switch (state) {
            case EMPTY:
                listener.selectHelperByPhoneContact(this);
                break;
            case FILLED:
                listener.deleteHelperRequest(this);
                break;
            case EDIT:
                // The state changes before editedHelperValues, so the listener already sees FILLED
                // or EMPTY when it reads the values.
                changeEditState(hasValues() ? IceEditState.FILLED : IceEditState.EMPTY);
                listener.editedHelperValues(this);
                break;
        }
    }

    private boolean hasValues() {
        // isEmpty does not trim, so a field holding only a space makes the entry FILLED.
        return !TextUtils.isEmpty(getNameText()) || !TextUtils.isEmpty(getMailText())
                || !TextUtils.isEmpty(getPhoneText());
    }

    /**
     * Outside EDIT the state follows the values.
     */
    private void updateFilledState() {
        // During EDIT the values may be half typed. The state is decided when editing ends.
        if (state == IceEditState.EDIT) {
            return;
        }
        IceEditState newState = hasValues() ? IceEditState.FILLED : IceEditState.EMPTY;
        if (newState != state) {
            changeEditState(newState);
        }
    }

    private void showState() {
        boolean edit = state == IceEditState.EDIT;
        setFieldEditable(binding.editName, edit);
        setFieldEditable(binding.editMail, edit);
        setFieldEditable(binding.editPhone, edit);
        // the layer over the fields takes the taps while they are read-only
        binding.clickRecognitionLayer.setVisibility(edit ? View.GONE : View.VISIBLE);
        switch (state) {
            case EMPTY:
                binding.iceActionIndicator.setImageResource(android.R.drawable.ic_input_add);
                break;
            case FILLED:
                binding.iceActionIndicator.setImageResource(android.R.drawable.ic_delete);
                break;
            case EDIT:
                binding.iceActionIndicator.setImageResource(android.R.drawable.checkbox_on_background);
                // This comes after setFieldEditable has made the field focusable, otherwise the
                // request would not take focus.
                binding.editName.requestFocus();
                break;
        }
    }

    private void setFieldEditable(EditText field, boolean editable) {
        field.setFocusable(editable);
        field.setFocusableInTouchMode(editable);
        field.setCursorVisible(editable);
    }

    /**
     * Every entry holds fields with the same ids, so their states are not saved by id: the
     * activity fills the entries from the stored helpers.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this container's own state is saved, not the state of its child fields.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
