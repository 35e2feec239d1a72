/*
 * Keeps one persistent TCP connection for push notifications. connect opens the socket, writes a
 * login made of the user id and a hashed channel key, arms a repeating ping alarm, then blocks in
 * readLoop, turning each received line into a NotificationMessage for the listener. When the loop
 * ends on the current socket, it disconnects and arms a repeating restart alarm whose broadcasts
 * reconnect through the instance. The socket, alarm intents, restart counter and last-built
 * instance are static, so all receivers and tasks share one connection state.
 */
package com.quanorel.ingage.app.socket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.util.Digests;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketClient {
	private static final long RETRY_DELAY = 10;
	private static final long PING_INTERVAL = 1 * 60 * 1000; // ms
	/**
	 * The restart alarm first fires 15 seconds after scheduling and then every 15 seconds until it
	 * is cancelled.
	 */
	private static final long RESTART_INTERVAL = 15 * 1000; // ms
	private static final int MAX_RETRIES = 0;
	public static final int PORT = 9998;

	private String host;
	private int port;

	private MessageListener listener;
	/**
	 * The user id is read once from the stored user and is fixed for this object's lifetime.
	 */
	private final long userId = Long
			.valueOf(UserPrefs.loadUser().getUid());
	private static final String LOGIN_PREFIX = "login-";
	private final String channelKey;
	private Context context;

	/**
	 * This is static so the ping, restart and guard paths can reach the live socket without
	 * holding the client. connect replaces it and disconnect sets it to null.
	 */
	static Socket socket = null;

	private static PendingIntent pingIntent = null;
	private static PendingIntent restartIntent = null;
	public static int restartCount = 0;

	private boolean closed;
	int failCount = 0;
	/**
	 * This holds the last constructed client. Each constructor call overwrites it, and the tasks
	 * reach the connection through getInstance.
	 */
	static SocketClient instance;

	public SocketClient(Context context, String host, int port,
			MessageListener listener) throws Exception {
		super();

		this.host = host;
		this.port = port;

		// a configured "host:port" overrides the given address
		if (!TextUtils.isEmpty(AppPreferences.getSokectUrl())
				&& AppPreferences.getSokectUrl().contains(":")) {
			// A setting such as "host1:1234" gives host "host1" and port 1234. If the part after
			// the colon is not all digits, the given port is kept but the host is still replaced.
			this.host = AppPreferences.getSokectUrl().split(":")[0];
			if (TextUtils.isDigitsOnly(AppPreferences.getSokectUrl().split(":")[1]))
			this.port = Integer.valueOf(AppPreferences.getSokectUrl()
					.split(":")[1]);
		}else if(TextUtils.equals("test.salescloud.example",host)){
			// This applies only when no host:port setting is present. The one test host name is
			// redirected to a fixed alternate.
			this.host = "dev.salescloud.example";
		}

		this.listener = listener;
		// This is the per-user key sent at login: a digest, made through Digests.Md5, of the user
		// id followed by a fixed suffix.
		channelKey = Digests.Md5
				.md5(userId + "<LOGIN_SALT>");
		this.context = context;
		// Registers this object as the one getInstance returns, even before start is called.
		instance = this;
	}

	public static SocketClient getInstance() {
		return instance;
	}

	public Socket getSocket() {
		return socket;
	}

	/**
	 * Socket.isConnected stays true for a socket that was once connected, even after it is closed.
	 * This returns false only once disconnect has set the field to null.
	 */
	public static boolean isConnected() {
		if (socket != null) {
			return socket.isConnected();
		}
		return false;
	}

	/**
	 * Blocks the calling thread, reading newline-terminated messages until the client is marked
	 * closed or the socket closes. A null or empty line, as at end of stream, closes the socket,
	 * so the next loop check exits.
	 */
	private void readLoop() {
		if (!UserPrefs.isLoggedIn())
			return;
		BufferedReader reader = null;
		// The socket is captured at entry so the finally block can tell whether a later connect
		// has replaced it.
		Socket own = socket;
		try {
			if (own != null) {
				InputStream stream = own.getInputStream();
				if (stream != null) {
					reader = new BufferedReader(new InputStreamReader(stream));
				}
			}
			while (!closed && own != null && own.isClosed() == false) {
				String message = reader.readLine();
				if (TextUtils.isEmpty(message)) {
					own.close();// 链接已经断开
					continue;
				}
				// Parse message as JSON.
				NotificationMessage note = new NotificationMessage(message);
				// Source 1 marks messages that arrived over this socket.
				note.setSource(1);
				// Send notification.
				listener.onMessage(note);
			}
		} catch (NullPointerException e) {
			DebugLog.logErrorWithThrowable("socket error",
					"NullPointerException", e);
		} catch (IOException e) {
			DebugLog.logErrorWithThrowable("socket error", "IOException", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// If connect ran again in the meantime, socket now points to a new connection. This
			// stale loop must then neither close it nor stack another restart.
			boolean current = own == socket;
			// Passing the current closed flag keeps a deliberate disconnect(true) from being
			// turned back into a reconnectable state.
			if (current)
				disconnect(closed);
			// 断开后主动重启
			if (current && UserPrefs
					.loadUser() != null) {
				DebugLog.logError("socket", "need to restart execute method !!!");
				scheduleRestart();
			}
		}
	}

	/**
	 * The intent is built once and cached in a static field. Request code 0 and the action
	 * ping_action route the alarm to PingReceiver, and reusing the same PendingIntent lets cancel
	 * match the armed alarm.
	 */
	public static PendingIntent getPingIntent(Context context) {
		if (pingIntent == null) {
			Intent intent = new Intent(context.getApplicationContext(),
					PingReceiver.class);
			intent.setAction("ping_action");
			pingIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		return pingIntent;
	}

	/**
	 * This follows the same pattern with request code 1, so the restart alarm stays separate from
	 * the ping alarm.
	 */
	public static PendingIntent getRestartIntent(Context context) {
		if (restartIntent == null) {
			Intent intent = new Intent(context.getApplicationContext(),
					RestartReceiver.class);
			intent.setAction("restart_action");
			restartIntent = PendingIntent.getBroadcast(
					context.getApplicationContext(), 1, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		return restartIntent;
	}

	/**
	 * Writes a single character of value 0 as the keep-alive, and does nothing if the socket is
	 * null or closed. PrintWriter does not throw on write errors, so a dead link shows up in the
	 * read loop instead.
	 */
	public void sendPing() {
		DebugLog.logError("Socket Receiver", "pingServer");

		PrintWriter writer = null;
		if (socket != null && !socket.isClosed()) {
			try {
				writer = new PrintWriter(socket.getOutputStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (writer != null) {
			writer.write(0);
			writer.flush();
		}
	}

	public static void cancelPing(Context context) {
		IngageApplication.getAlarmManager(context.getApplicationContext())
				.cancel(getPingIntent(context));
	}

	/**
	 * The login is "login-", the numeric user id, a pipe and the channel key, with no line
	 * terminator. For example, user 42 sends "login-42|" followed by the digest.
	 */
	private void sendLogin(PrintWriter writer) {
		String credentials = LOGIN_PREFIX + userId + "|" + channelKey;
		writer.write(credentials);
		writer.flush();
	}

	private void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	public void start() {
		connect();
	}

	/**
	 * Records whether the close is deliberate; readLoop checks this flag, so true stops the loop.
	 * This also cancels the ping alarm, and the static socket is set to null even if close throws.
	 */
	public void disconnect(boolean closed) {
		this.closed = closed;
		cancelPing(context);
		if (socket != null)
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				socket = null;
			}
	}

	/**
	 * Runs on the caller's thread and does not return until readLoop ends. Any existing socket is
	 * closed first, so its read loop sees it has been replaced and exits without a restart.
	 */
	public void connect() {
		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}
			socket = new Socket(host, port);
			PrintWriter writer = null;
			writer = new PrintWriter(socket.getOutputStream());
			sendLogin(writer);
			// generate exception if connection is broken
			socket.sendUrgentData(0);
			// The ping alarm is armed only after the login and the urgent-data probe succeed.
			schedulePing();
			if (writer != null) {
				writer.flush();
			}
		} catch (Exception e) {
			// Any failure while opening, logging in or probing tears the connection down and arms
			// the restart alarm, rather than retrying inline.
			disconnect(closed);
			scheduleRestart();
			return;
		}
		if (socket != null) {
			readLoop();
		}
	}

	/**
	 * Cancelling restarts also resets the attempt counter, so the next outage counts from zero
	 * again.
	 */
	public static void cancelRestart(Context context) {
		IngageApplication.getAlarmManager(context.getApplicationContext())
				.cancel(getRestartIntent(context));
		restartCount = 0;
	}

	/**
	 * Any earlier ping alarm is cancelled first, so repeated connects never stack alarms. RTC
	 * alarms do not wake the device, so pings may wait while it sleeps.
	 */
	public void schedulePing() {
		IngageApplication.getAlarmManager(context.getApplicationContext())
				.cancel(getPingIntent(context));
		// running every PING_INTERVAL
		IngageApplication.getAlarmManager(context.getApplicationContext()).setRepeating(
				AlarmManager.RTC, System.currentTimeMillis()
						+ PING_INTERVAL, PING_INTERVAL, getPingIntent(context));
	}

	/**
	 * A repeating restart is armed only when a user is logged in and a network is up. When the
	 * user is logged in but offline, this only cancels any pending restart. RestartTask then
	 * counts and limits the attempts.
	 */
	private void scheduleRestart() {

		if (UserPrefs
				.isLoggedIn()) {
			IngageApplication.getAlarmManager(context.getApplicationContext())
					.cancel(getRestartIntent(context));
			if (NetStatus.isNetworkConnected(context)) {
				IngageApplication.getAlarmManager(context.getApplicationContext())
						.setRepeating(AlarmManager.RTC,
								System.currentTimeMillis() + RESTART_INTERVAL,
								RESTART_INTERVAL, getRestartIntent(context));
			}
		}
	}

	public interface MessageListener {
		public void onMessage(NotificationMessage notification);
	}
}
