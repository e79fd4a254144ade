/*
 * Callbacks for a dialog's OK, cancel and chosen numbered option.
 */
package com.ixnevio.listener;

public interface OptionDialogClickListener {

    public void okClick();

    public void cancelClick();

    public void optionSelect(int option);

}
