package attribute

/**
 * A frame's look as read from its layout attributes (see shape.RoundedCornerHelper.bind): stroke
 * colour and fade, corner radii and the padding band, in pixels.
 */
class AttributeSetData {
    var strokeColor: Int = 0
    var alphaFactor: Float = 1f
    var cornerRadius: Float = 0f
    var topLeftRadius: Float = 0f
    var bottomLeftRadius: Float = 0f
    var topRightRadius: Float = 0f
    var bottomRightRadius: Float = 0f
    var paddingLeft: Float = 0f
    var paddingTop: Float = 0f
    var paddingRight: Float = 0f
    var paddingBottom: Float = 0f
}
