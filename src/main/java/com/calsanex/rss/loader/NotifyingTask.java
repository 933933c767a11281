/*
 * Delivery base like CallbackTask, but without the cancellation check: onPostExecute casts the
 * result to OperationResult and forwards it to the listener. A subclass whose doInBackground
 * returns any other type causes a ClassCastException there.
 */
package com.calsanex.rss.loader;

import android.os.AsyncTask;

import com.calsanex.rss.model.OperationResult;

public abstract class NotifyingTask extends AsyncTask {

    private OnWorkCompleted listener;

    protected void notifyListener(OperationResult result) {
        // A missing listener raises IllegalArgumentException when delivery is attempted.
        if (listener == null) {
            throw new IllegalArgumentException("You must implement " + OnWorkCompleted.class.getName()
                    + " on the target using "
                    + getClass().getName()
                    + ". And call "
                    + getClass().getName()
                    + ".setOnAsynWorkCompleted(OnAsynWorkCompleted onAsynWorkCompleted)");

        }
        listener.onWorkCompleted(result);
    }

    public void setListener(OnWorkCompleted listener){
        this.listener=listener;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        notifyListener((OperationResult) result);
    }
}
