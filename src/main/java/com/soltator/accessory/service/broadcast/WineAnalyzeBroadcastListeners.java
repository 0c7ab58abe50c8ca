/*
 * Turns analysis status broadcasts into calls on a SearchListener. registerStatusReceiver builds a
 * receiver around the current listener and registers it for ACTION_ANALYSIS_STATUS.
 * unregisterStatusReceiver undoes that registration. The receiver uses the int extra "spotting" to
 * choose a branch: 1 checks an upload result, 2 a match result, and 3 a queue status. Each branch
 * ends in onCancel, onSuggestionClick, onQuerySubmit or onQueryChange. The inner classes
 * MatchPhotoBroadCast, UploadImageBroadCast and QueuedPositionBroadcast apply the same rules as
 * cases 2, 1 and 3 using the outer instance's listener, but this class never registers them.
 */
package com.soltator.accessory.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.android.soltator.c.SearchListener;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

public final class WineAnalyzeBroadcastListeners {
    /** The action of the analysis status broadcasts that statusReceiver reads. */
    public static final String ACTION_ANALYSIS_STATUS = "com.soltator.accessory.action.ANALYSIS_STATUS";
    public Context context;
    public WineAnalyzeBroadcastListeners.WineAnalysisStatusBroadcastReceiver statusReceiver;
    public SearchListener listener;

	public WineAnalyzeBroadcastListeners(Context context, SearchListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public final void registerStatusReceiver() {
		// The listener is captured at this point. Assigning a new listener field later does not
		// reach a receiver that is already registered.
		this.statusReceiver = new WineAnalysisStatusBroadcastReceiver(this.listener);
		IntentFilter filter = new IntentFilter(ACTION_ANALYSIS_STATUS);
		// On API 33 and up, the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it. Older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			this.context.registerReceiver(this.statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(this.statusReceiver, filter);
		}
	}

	public final void unregisterStatusReceiver() {
        // The null check makes a call before registering, or a second call, do nothing.
        if(this.statusReceiver != null) {
            this.context.unregisterReceiver(this.statusReceiver);
            this.statusReceiver = null;
        }
	}

    public static final class WineAnalysisStatusBroadcastReceiver extends BroadcastReceiver {
        private SearchListener listener;

        public WineAnalysisStatusBroadcastReceiver(SearchListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String result = null;
            String localWineId = null;
            // If the extra is missing it defaults to -1, which falls to the default branch and is
            // logged.
            int what = intent.getIntExtra("spotting", -1);
            switch(what) {
                case 1:
                    result = intent.getStringExtra("result");
                    localWineId = intent.getStringExtra("local_wine_id");

                    // "" is matched exactly, while ConnectionException and FAIL are matched in any
                    // case. For example, "fail" also cancels.
                    if("".equals(result) || "ConnectionException".equalsIgnoreCase(result) || "FAIL".equalsIgnoreCase(result)) {
                        this.listener.onCancel();
                        break;
                    }

                    if("File_Not_Found".equalsIgnoreCase(result)) {
                        Log.e("AnalyzeStatus", "Upload wine image - File not found!");
                        this.listener.onCancel();
                        break;
                    }

                    // The JSON object is built only to check the reply, then discarded. For
                    // example, {"id":5} leads to onSuggestionClick(localWineId). Every path in
                    // case 1 ends in break, so it never falls through into case 2.
                    try {
                        // The upload's reply must be JSON; anything else cancels
                        JSONObjectInstrumentation.init(result);
                        this.listener.onSuggestionClick(localWineId);
                        break;
                    } catch (Exception ex) {
                        Log.e("AnalyzeStatus", "Error parsing UploadImageResponse", ex);
                        this.listener.onCancel();
                        break;
                    }
                case 2:
                    // This case reads "Result" with a capital R, while case 1 reads "result".
                    String matchResult = intent.getStringExtra("Result");
                    localWineId = intent.getStringExtra("local_wine_id");
                    if("ConnectionException".equalsIgnoreCase(matchResult)) {
                        this.listener.onCancel();
                        break;
                    }

                    // A missing extra is null, and "".equalsIgnoreCase(null) is false, so null
                    // counts as non-empty and leads to onQuerySubmit. Only an empty string reaches
                    // onQueryChange.
                    if(!"".equalsIgnoreCase(matchResult)) {
                        this.listener.onQuerySubmit(localWineId);
                        break;
                    }

                    this.listener.onQueryChange(localWineId);
                    break;
                case 3:
                    String data = intent.getStringExtra("Result");
                    localWineId = intent.getStringExtra("local_wine_id");
                    // Any value other than "Exception" in any case, null included, leads to
                    // onQueryChange.
                    if("Exception".equalsIgnoreCase(data)) {
                        this.listener.onCancel();
                    } else {
                        this.listener.onQueryChange(localWineId);
                    }
                    break;
                default:
                    Log.e("AnalyzeStatus", "Received unhandled spotting status: " + what);
            }

        }
    }

    public class MatchPhotoBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra("Result");
			String localWineId = intent.getStringExtra("local_wine_id");
			if ("ConnectionException".equalsIgnoreCase(result)) {
				listener.onCancel();

			} else if ( ! "".equalsIgnoreCase(result)) {
				listener.onQuerySubmit(localWineId);

			} else {
				listener.onQueryChange(localWineId);
			}
		}
	}

	public class UploadImageBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra("Result");
			// The keys read here are "Result" and "local_wineId", not the "result" and
			// "local_wine_id" that case 1 of the status receiver reads.
			String localWineId = intent.getStringExtra("local_wineId");

			if ("".equals(result) || "ConnectionException".equalsIgnoreCase(result) || "FAIL".equalsIgnoreCase(result)) {
				listener.onCancel();

			} else if ("File_Not_Found".equalsIgnoreCase(result)) {
				Log.e("AnalyzeStatus", "Upload wine image - File not found!");
				listener.onCancel();

			} else {
				try {
					// The upload's reply must be JSON; anything else cancels
					JSONObjectInstrumentation.init(result);

					listener.onSuggestionClick(localWineId);

				} catch (Exception e) {
					Log.e("AnalyzeStatus", "Error parsing UploadImageResponse", e);
					listener.onCancel();
				}
			}
		}
	}

	public class QueuedPositionBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra("Result");
			String localWineId = intent.getStringExtra("local_wineId");

			if ("Exception".equalsIgnoreCase(result)) {
				listener.onCancel();
			} else  {
				listener.onQueryChange(localWineId);
			}
		}
	}
}
