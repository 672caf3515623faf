/*
 * Defines the avatar model and its nested Versions and ImageData, each parseable from JSON and
 * passable between Android components as a Parcelable. Each writeToParcel has a matching Creator
 * that must read the same values in the same order. A nullable child is written as an int flag, 0
 * for absent and 1 for present, followed by that child's own fields when present. Each CREATOR is
 * a JvmField so Android can find it as a static field.
 */
package com.dormeria.lib.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiAvatar(
  val versions: Versions?,
) : Parcelable {
  @JsonClass(generateAdapter = true)
  public data class Versions(
    val small: ImageData?,
    val medium: ImageData?,
    val large: ImageData?,
    val mini: ImageData?,
  ) : Parcelable {
    public override fun describeContents(): Int = 0

    /**
     * The four slots are written in the order small, medium, large, mini, and createFromParcel
     * reads them back in that order. Reordering either side would shift every later read.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
      if (small == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        small.writeToParcel(out, flags)
      }
      if (medium == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        medium.writeToParcel(out, flags)
      }
      if (large == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        large.writeToParcel(out, flags)
      }
      if (mini == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        mini.writeToParcel(out, flags)
      }
    }

    public companion object {
      @JvmField
      public final val CREATOR: Parcelable.Creator<Versions> = VersionsCreator()
    }

    public class VersionsCreator : Parcelable.Creator<Versions> {
      /**
       * Named arguments are evaluated in the order written, which keeps the reads in step with
       * writeToParcel. A flag of 0 gives null, and any other value reads an ImageData.
       */
      public override fun createFromParcel(parcel: Parcel): Versions = Versions(
          small = if (parcel.readInt() == 0) {
            null
          } else  {
            ImageData.CREATOR.createFromParcel(parcel)
          },
          medium = if (parcel.readInt() == 0) {
            null
          } else  {
            ImageData.CREATOR.createFromParcel(parcel)
          },
          large = if (parcel.readInt() == 0) {
            null
          } else  {
            ImageData.CREATOR.createFromParcel(parcel)
          },
          mini = if (parcel.readInt() == 0) {
            null
          } else ImageData.CREATOR.createFromParcel(parcel)
      )

      public override fun newArray(size: Int): Array<Versions?> = arrayOfNulls(size)
    }

    @JsonClass(generateAdapter = true)
    public data class ImageData(
      val width: Int,
      val height: Int,
      val url: String,
    ) : Parcelable {
      public override fun describeContents(): Int = 0

      /**
       * The parcel layout is width, height, url, with no presence flag because all three values
       * are non-null.
       */
      public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(url)
      }

      public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<ImageData> = ImageDataCreator()
      }

      public class ImageDataCreator : Parcelable.Creator<ImageData> {
        public override fun createFromParcel(parcel: Parcel): ImageData = ImageData(
            width = parcel.readInt(),
            height = parcel.readInt(),
            url = parcel.readString()!!
        )

        public override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
      }
    }
  }

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // For example, an avatar with no versions writes a single int 0, while one with only a small
    // image writes 1, then 1 plus small's fields, then 0, 0, 0.
    if (versions == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      versions.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField
    public final val CREATOR: Parcelable.Creator<ApiAvatar> = ApiAvatarCreator()
  }

  public class ApiAvatarCreator : Parcelable.Creator<ApiAvatar> {
    public override fun createFromParcel(parcel: Parcel): ApiAvatar = ApiAvatar(
        versions = if (parcel.readInt() == 0) {
          null
        } else {
          Versions.CREATOR.createFromParcel(parcel)
        }
    )

    public override fun newArray(size: Int): Array<ApiAvatar?> = arrayOfNulls(size)
  }
}
