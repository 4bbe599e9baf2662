// Stand-in for the outside remote-control library com.remotecontrolserver (no registry serves it): the
// service that the phone app talks to, with only the members that the launcher's HosDevicServer calls and
// overrides. It listens on a TCP port (system property remote.port, default a free one) for the phone's
// text messages, one a line (UTF-8), and hands each, on the main thread, to OnProcessDateReceiver with the
// sender's address; SendMSGToClient writes a line back on that client's connection; the broadcasts of the
// added actions go to onBroadCastReceive; sendKeyEvent presses the key through the device's input.
package com.remotecontrolserver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UpnpControlServer extends Service {

	/** The device's key input: presses a key on the box's current screen. The box plugs it in. */
	public interface KeyInput {
		void press(int keyCode);
	}

	public static volatile KeyInput keyInput;

	private final IntentFilter filter = new IntentFilter();
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onBroadCastReceive(context, intent);
		}
	};
	private final Map<String, Socket> clients = new ConcurrentHashMap<>();
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private Handler main;
	private ServerSocket server;
	private volatile String lastClient;

	public abstract void InitBroadCastReceiverFilter();

	public abstract void OnProcessDateReceiver(String hostIPAdd, String recvData);

	public abstract void onBroadCastReceive(Context context, Intent intent);

	@Override
	public void onCreate() {
		super.onCreate();
		main = new Handler(Looper.getMainLooper());
		InitBroadCastReceiverFilter();
		registerReceiver(receiver, filter);
		try {
			server = new ServerSocket(Integer.getInteger("remote.port", 0));
		} catch (IOException e) {
			throw new IllegalStateException("remote control: cannot listen", e);
		}
		daemon(this::accept);
	}

	/** The TCP port that the phone connects to. */
	public int getPort() {
		return server.getLocalPort();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "remote-control");
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				daemon(() -> read(s));
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void read(Socket s) {
		String ip = s.getInetAddress().getHostAddress();
		clients.put(ip, s);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String msg = line;
				lastClient = ip;
				main.post(() -> OnProcessDateReceiver(ip, msg));
			}
		} catch (IOException gone) {
			// the phone went away
		} finally {
			clients.remove(ip, s);
		}
	}

	public void BroadCastReceiverAddAction(String action) {
		filter.addAction(action);
	}

	/** The address of the phone that sent the last message, or null before any. */
	public String GetLastDevClientIPAdd() {
		return lastClient;
	}

	/** Sends one line to the phone connected from that address, if it still is. */
	public void SendMSGToClient(String ip, String data) {
		Socket s = ip == null ? null : clients.get(ip);
		if (s == null) {
			return;
		}
		writer.execute(() -> {
			try {
				OutputStream out = s.getOutputStream();
				out.write((data + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException gone) {
				clients.remove(ip, s);
			}
		});
	}

	public void sendKeyEvent(String source, int keyCode) {
		KeyInput input = keyInput;
		if (input != null) {
			input.press(keyCode);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		try {
			server.close();
			for (Socket s : clients.values()) {
				s.close();
			}
		} catch (IOException ignored) {
			// closing anyway
		}
		writer.shutdown();
		super.onDestroy();
	}
}
