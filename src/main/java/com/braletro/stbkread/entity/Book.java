package com.braletro.stbkread.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A book on the shelf. Screens hand it on as the "book" extra, so it is Parcelable.
 */
@Entity
public class Book implements Parcelable {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String coverPath;
    private String filePath;
    private Long categoryId;
    private int readProgress;
    private long readPosition;
    private long lastReadTime;

    protected Book(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        coverPath = in.readString();
        filePath = in.readString();
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readLong();
        }
        readProgress = in.readInt();
        readPosition = in.readLong();
        lastReadTime = in.readLong();
    }

    @Generated
    public Book(Long id, String title, String coverPath, String filePath,
            Long categoryId, int readProgress, long readPosition, long lastReadTime) {
        this.id = id;
        this.title = title;
        this.coverPath = coverPath;
        this.filePath = filePath;
        this.categoryId = categoryId;
        this.readProgress = readProgress;
        this.readPosition = readPosition;
        this.lastReadTime = lastReadTime;
    }

    @Generated
    public Book() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(coverPath);
        dest.writeString(filePath);
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(categoryId);
        }
        dest.writeInt(readProgress);
        dest.writeLong(readPosition);
        dest.writeLong(lastReadTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public int getReadProgress() {
        return this.readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public long getReadPosition() {
        return this.readPosition;
    }

    public void setReadPosition(long readPosition) {
        this.readPosition = readPosition;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
