/*
 * Warning dialog shown when connecting to the server fails, whose left button asks the registered
 * ConnectAgainListener to try again.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

/**
 * 连接失败提示，按钮重新连接
 */
public class ConnectDialog extends WarningDialog {
	private ConnectAgainListener connectAgainListener;

	public ConnectDialog() {
		// Passes WarningDialog the message, the left button text and an empty string.
		super("连接服务器失败!", "重新连接", "");
		setLeftClickListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// The listener is read at click time, so it can be set after construction; with
				// none set the click does nothing.
				if (connectAgainListener != null)
					connectAgainListener.again();
			}
		});
	}

	public void setConnectAgainListener(ConnectAgainListener connectAgainListener) {
		this.connectAgainListener = connectAgainListener;
	}

	/**
	 * Implemented by whoever retries the connection.
	 */
	public interface ConnectAgainListener {
		public void again();
	}
}
