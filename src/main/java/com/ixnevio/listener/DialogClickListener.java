/*
 * Callbacks for a dialog's OK, cancel and rate-us buttons.
 */
package com.ixnevio.listener;

public interface DialogClickListener {

    public void okClick();

    public void cancelClick();

    public void rateUsClick();

}
