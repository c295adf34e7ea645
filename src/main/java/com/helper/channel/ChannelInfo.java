/*
 * Reads the channel.txt asset as "name,flag" when constructed, e.g. "store,1" gives channel
 * "store" and channelFlag true.
 */
package com.helper.channel;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ChannelInfo 
{
	private static final String		tag = ChannelInfo.class.getSimpleName();
	private Context		context;
	public String		channel;
	public boolean		channelFlag;
	
	public ChannelInfo(Context context)
	{
		this.context = context;
		String info = readAsset("channel.txt");
		// An empty or unreadable file falls back to channel "unkown" with the flag false.
		if (info == null || info.equals("")) 
		{
			this.channel = "unkown";
			this.channelFlag = false;	
		}
		else
		{
			String[] token = info.split(",");
			this.channel = token[0];
			// A missing second token, or any value other than exactly "1", leaves the flag false.
			if (token.length >= 2 && token[1].equals("1")) 
				this.channelFlag = true;	
			else 
				this.channelFlag = false;
		}
	}

	private String readAsset(String fileName)
	{
		String data = "";
		try (InputStreamReader sr = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader br = new BufferedReader(sr))
		{
			String s;
			// Lines are joined without separators, so line breaks vanish.
			while((s = br.readLine()) != null)
				data += s;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A read failure discards partial data and returns "".
			data = "";
		}
		return data;
	}
}
