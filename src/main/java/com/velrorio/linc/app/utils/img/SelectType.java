/*
 * Eight selection modes; the constants carry no behaviour of their own.
 */
package com.velrorio.linc.app.utils.img;

public enum SelectType {
    ALL,
    Image,
    Video,
    Music,
    ImageAndVideo,
    Documents,
    TakeImage,
    TakeVideo
}
