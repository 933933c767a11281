/*
 * A serializable data holder for one movie's details, trailer links and poster, filled through
 * setters and read through getters. Several getters expose fields under other names: getId returns
 * serverValue, and getTrailerUrlSmall and getTrailerUrlLarge return the 480 and 720 trailer
 * fields. getPosterFallbackUrl chooses between the trailer thumbnail and the poster. toString
 * returns name rather than title.
 */
package com.calsanex.rss.module.lookup.cinema.model;

import java.io.Serializable;

public class MovieInfo implements Serializable
{
    /**
     * Set through setYear but not read by any method here.
     */
    private int year;
    /**
     * The name is what toString shows; the title is a separate field with its own accessors.
     */
    private String name;

    private String title;
    private String originalTitle;
    private String genre;
    private String runtime;
    private String director;
    private String country;
    private String language;
    private String releaseDate;
    private String cast;
    private String plot;
    private String poster;
    private String producer;
    private String serverValue;
    private String trailerThumb;
    private String trailer480Url;
    private String trailer720Url;
    /**
     * Set through setNumberOfImage but not read by any method here.
     */
    private int numberOfImage;
    /**
     * Set through setUuid but not read by any method here.
     */
    private String uuid;

    /**
     * The server value that the requests name the movie by.
     */
    public String getId()
    {
        return serverValue;
    }

    public void setServerValue(String serverValue)
    {
        this.serverValue = serverValue;
    }

    public String getProducer()
    {
        return producer;
    }

    public void setProducer(String producer)
    {
        this.producer = producer;
    }

    /**
     * The trailer's thumbnail, or the poster when the movie has none.
     */
    public String getPosterFallbackUrl()
    {
        // A null or zero-length thumbnail falls back to the poster, and the result is null when
        // neither has been set.
        return trailerThumb != null && trailerThumb.length() > 0 ? trailerThumb : poster;
    }

    public void setTrailerThumb(String trailerThumb)
    {
        this.trailerThumb = trailerThumb;
    }

    /**
     * Returns the URL stored by setTrailer480Url.
     */
    public String getTrailerUrlSmall()
    {
        return trailer480Url;
    }

    public void setTrailer480Url(String url)
    {
        this.trailer480Url = url;
    }

    public String getTrailerUrlLarge()
    {
        // Returns the URL stored by setTrailer720Url.
        return trailer720Url;
    }

    public void setTrailer720Url(String url)
    {
        this.trailer720Url = url;
    }

    public void setNumberOfImage(int numberOfImage)
    {
        this.numberOfImage = numberOfImage;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getTitle()
    {
        return title;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getOriginalTitle()
    {
        return originalTitle;
    }

    public void setOriginalTitle( String originalTitle )
    {
        this.originalTitle = originalTitle;
    }

    public String getGenre()
    {
        return genre;
    }

    public void setGenre( String genre )
    {
        this.genre = genre;
    }

    public String getRuntime()
    {
        return runtime;
    }

    public void setRuntime( String runtime )
    {
        this.runtime = runtime;
    }

    public String getDirector()
    {
        return director;
    }

    public void setDirector( String director )
    {
        this.director = director;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate)
    {
        this.releaseDate = releaseDate;
    }

    public String getCast()
    {
        return cast;
    }

    public void setCast( String cast )
    {
        this.cast = cast;
    }

    public String getPlot()
    {
        return plot;
    }

    public void setPlot( String plot )
    {
        this.plot = plot;
    }

    public String getPoster()
    {
        return poster;
    }

    public void setPoster( String poster )
    {
        this.poster = poster;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        // Returns the name rather than the title, and null while no name has been set.
        return name;
    }
}
