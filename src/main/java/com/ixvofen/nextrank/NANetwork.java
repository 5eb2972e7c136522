/*
 * Fetches the body of a URL as a UTF-8 string on a background thread and reports the outcome back
 * through a Handler. htmlFromURL stores the listener, clears the stored text and starts a
 * NetworkThread, which reads the whole response into its own field and posts a message carrying
 * itself and a result code. The handler runs on the thread that constructed this object, copies
 * the text over on success and calls OnSuccess or OnError with this object. The listener and text
 * are single fields, so a second call before the first finishes makes both results go to the newer
 * listener.
 */
package com.ixvofen.nextrank;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class NANetwork {

	/**
	 * Replaced on each htmlFromURL call and read only when a result message is handled, so the
	 * listener current at delivery time is the one called.
	 */
	OnNetworkListener _onNetworkListener;
	Object _tag;
	/**
	 * Null until the first request, then "" while a request runs, and it stays "" after an error.
	 */
	String _html;
	
	/**
	 * @return the _tag
	 */
	public Object getTag() {
		return _tag;
	}
	/**
	 * @param tag the _tag to set
	 */
	public void setTag(Object tag) {
		this._tag = tag;
	}
	
	/**
	 * @return the _html
	 */
	public String getHtml() {
		return _html;
	}
	

	public interface OnNetworkListener {
		void OnSuccess(NANetwork sender);
		void OnError(NANetwork sender);
	}

	
	public NANetwork() {
		
	}
	
	public void htmlFromURL(String url, OnNetworkListener listener) {
		_onNetworkListener = listener;
		// Clearing here means getHtml returns "" rather than an earlier page while the fetch runs
		// or after it fails.
		_html = "";
		
	    NetworkThread networkThread = new NetworkThread(url, handler);
	    networkThread.start();
	}
	
	/**
	 * Created along with the object, so it binds to the looper of the constructing thread and
	 * listener calls happen there rather than on the network thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			NetworkThread networkThread = (NetworkThread)msg.obj;
			if (networkThread == null) {
				return;
			}

			switch (msg.arg1) {
	    	case NetworkThread.RESULT_SUCCESS:
	    		// msg.obj is the NetworkThread that sent the message, so the text is taken from
	    		// that request's own field.
	    		_html = networkThread.getHtml();
	    		if (_onNetworkListener != null) {
	    			_onNetworkListener.OnSuccess(NANetwork.this);
	    		}
	    		break;
	    	case NetworkThread.RESULT_ERROR:
	    		if (_onNetworkListener != null) {
	    			_onNetworkListener.OnError(NANetwork.this);
	    		}
	    		break;
    		}
		}
	};
	
	/**
	 * The worker never writes the outer fields; it keeps the result in its own _html and hands it
	 * over only through a Handler message.
	 */
	public class NetworkThread extends Thread {

		public static final int RESULT_SUCCESS =  0;
		public static final int RESULT_ERROR   = -1;

		Handler _handler;
		String _url;
		String _html;

		/**
		 * @return the _html
		 */
		public String getHtml() {
			return _html;
		}
		
		public NetworkThread(String url, Handler handler) {
			_url = url;
			_handler = handler;
		}

		@Override
		public void run() {
			_html = "";

	        HttpURLConnection conn = null;
	        try {
	            URL url = new URL(_url);
	            conn = (HttpURLConnection) url.openConnection();
	            conn.setAllowUserInteraction(false);
	            conn.connect();

	            InputStream inputStream = conn.getInputStream();
	            BufferedInputStream inputBuffer = new BufferedInputStream(inputStream);
	            // Starts empty and grows with each appended chunk, so a response of any length is
	            // collected before decoding.
	            ByteArrayBuffer baf = new ByteArrayBuffer(0);

				final int bufferSize = 512;
				byte[] byteBuffer = new byte[bufferSize];
				while (true)  
			    {  
			        int nRead = inputBuffer.read(byteBuffer);  
					if (nRead == -1) {
						break;
					}
			        
					baf.append(byteBuffer, 0, nRead);
			    }

				// Decoding once after the whole body is in keeps a multi-byte character split
				// across two 512-byte reads intact.
				_html = new String(baf.toByteArray(), "UTF-8");
		        
	            sendHandleMessage(RESULT_SUCCESS);

	        } catch (Exception e) {
	            // Any failure ends here and reports RESULT_ERROR, including a bad URL, an HTTP
	            // error status that makes getInputStream throw, or a read error; the thread's
	            // _html stays "".
	            Log.e("NetworkThread : ", e.toString());
	            sendHandleMessage(RESULT_ERROR);
	        } finally {
	            // releases the connection, with its stream
	            if (conn != null) {
	                // Runs after either message has been sent.
	                conn.disconnect();
	            }
	        }

	        
		}

	    private void sendHandleMessage(int command) {
	    	Message message = new Message();
	    	// Carrying the thread itself lets the handler read its _html; arg1 holds the result
	    	// code.
	    	message.obj = this;
	    	message.arg1 = command;
	    	_handler.sendMessage(message);
	    }

	}

}
