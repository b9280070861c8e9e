package com.bytedance.awemeopen;

public final class AosPhotoConfig {

    //是否打开组图开关
    public boolean isEnablePhoto = false;

    /**
     * Passes mask 1, so isEnablePhoto ends up true rather than the field initializer's false.
     */
    public AosPhotoConfig() {
        this(false, 1);
    }

    /**
     * Equality and hashCode depend only on isEnablePhoto.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AosPhotoConfig) {
                AosPhotoConfig config = (AosPhotoConfig) other;
                if (this.isEnablePhoto == config.isEnablePhoto) {
                    return true;
                }

            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.isEnablePhoto ? 1 : 0;
    }

    @Override
    public String toString() {
        return "AosPhotoConfig(isEnablePhoto=" + this.isEnablePhoto + ")";
    }

    public AosPhotoConfig(boolean isEnablePhoto) {
        super();
        this.isEnablePhoto = isEnablePhoto;
    }

    // bit 0 of defaultsMask selects the default value (true) instead of the argument
    public AosPhotoConfig(boolean isEnablePhoto, int defaultsMask) {
        // For example, (false, 1) yields true and (false, 0) yields false.
        this((defaultsMask & 1) != 0 ? true : isEnablePhoto);
    }
}
