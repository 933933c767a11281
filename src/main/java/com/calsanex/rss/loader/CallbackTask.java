/*
 * Base for work whose doInBackground returns an OperationResult. onPostExecute casts that value
 * and forwards it to the OnWorkCompleted listener, which must be set before the work finishes.
 */
package com.calsanex.rss.loader;

import android.os.AsyncTask;

import com.calsanex.rss.model.OperationResult;

public abstract class CallbackTask extends AsyncTask {

    private OnWorkCompleted listener;

    /**
     * Nothing is delivered once the work is cancelled. Without a listener, an
     * IllegalArgumentException is thrown on the thread that runs onPostExecute.
     */
    protected void notifyListener(OperationResult result) {
        if (!isCancelled()) {
            if (listener == null) {
                throw new IllegalArgumentException("You must implement " + OnWorkCompleted.class.getName()
                        + " on the target using "
                        + getClass().getName()
                        + ". And call "
                        + getClass().getName()
                        + ".setOnAsynWorkCompleted(OnAsynWorkCompleted onAsynWorkCompleted)");

            }
            listener.onWorkCompleted(isCancelled() ? null : result);
        }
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
