/*
 * Wraps a transport failure, keeping only its message, plus a display string resource id that
 * defaults to base_net_error.
 */
package app.network.api;

import com.galrato.basemodule.R;

public class ResourceErrorException extends Throwable {

	public int resId = R.string.base_net_error;


	public ResourceErrorException(Throwable throwable) {
		super(throwable.getMessage());
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
