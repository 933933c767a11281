/*
 * Serializable id and name of a TV channel, as parsed by ChannelParser; toString returns the name,
 * which is what the channel list's ArrayAdapter shows.
 */
package com.calsanex.rss.module.lookup.tv.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable
{
	private int id;
	private String name;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName() 
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
