/*
 * Bound service that takes app install and removal notices from the connected TV over UDP, updates
 * that device's app list, tells the bound client through a Messenger, and answers with an
 * acknowledgement packet. receivePushMessage handles one datagram per call. onBind exposes a
 * Messenger over PushMessageHandler, onCreate builds a PushListener, and onDestroy clears running.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class ReceiveServerPushMessage extends Service{
	Messenger clientMessenger;
	 private Messenger serviceMessenger;  
	 private  Handler messageHandler=new PushMessageHandler(this);
	 private PushListener pushListener;
	 boolean running=true;

	// 接收一条电视端推送的应用安装/卸载消息，并回复确认包
	static void receivePushMessage(ReceiveServerPushMessage service)
	{
		DatagramSocket socket=null;
		try
		{
			socket=new DatagramSocket(7773);
			byte[] buffer=new byte[10240];
			DatagramPacket packet=new DatagramPacket(buffer, 10240);
			// receive blocks until a datagram arrives; each call binds port 7773 again and closes
			// it afterwards.
			socket.receive(packet);
			String hostAddress=packet.getAddress().getHostAddress();
			byte[] data=packet.getData();
			// The header holds the command int at offset 0 and the payload length at offset 4,
			// with the payload starting at offset 8.
			int cmd=PacketUtil.readInt(data, 0);
			int length=PacketUtil.readInt(data, 4);
			Log.e("ReceiveServerPushMessage", "get package from "+hostAddress+",cmd:"+cmd);
			OttClient device=IControlApplication.getOttClient();
			// A packet from any address other than the current device's IP changes nothing, but
			// the reply below is still sent to the device.
			if(device!=null&&hostAddress.equals(device.getIp()))
			{
				switch(cmd)
				{
				case 241:
				{
					AppInfo app=PacketUtil.readAppInfo(data, 8);
					if(!device.getChannels().contains(app))
						device.getChannels().add(0, app);
					break;
				}
				case 242:
				{
					// Rejects a length that is negative or runs past the received payload: with 20
					// bytes received, lengths up to 12 pass.
					if(length<0||length>packet.getLength()-8)
						break;
					String packageName=new String(data, 8, length);
					AppInfo app=new AppInfo(null, null, packageName, true, 0);
					if(device.getChannels().contains(app))
						device.getChannels().remove(app);
					break;
				}
				default:
					break;
				}
				try
				{
					// A missing or dead client messenger is only logged.
					service.clientMessenger.send(Message.obtain(null, 0));
				}
				catch(Exception e1)
				{
					Log.e("ReceiveServerPushMessage", "send message to activity failed!");
				}
			}
			byte[] reply={1,1,1,1};
			if(device!=null)
			{
				String address=device.getIp();
				socket.send(new DatagramPacket(reply, 4, InetAddress.getByName(address), 7774));
			}
			socket.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e("ReceiveServerPushMessage", "receive broadcast failed!"+e);
			// Any failure, including a port already in use, clears running; the close below covers
			// this path.
			service.running=false;
		}
		if(socket!=null)
		{
			try
			{
				socket.close();
			}
			catch(Exception e)
			{
			}
		}
	}
	@Override
	public IBinder onBind(Intent arg0) {
		Log.e("ReceiveServerPushMessage", "Service bound!");
		serviceMessenger=new Messenger(messageHandler);
		return serviceMessenger.getBinder();
	}
	@Override
	public void onCreate()
	{
		Log.e("ReceiveServerPushMessage", "Service created!");
		pushListener=new PushListener(this);	
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		running=false;
		pushListener =null;
	}
}
