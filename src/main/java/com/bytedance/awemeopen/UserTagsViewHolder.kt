/*
 * Fills a horizontal strip of small tags on a user profile from the view model's user LiveData.
 * onBind registers tagObserver with the lifecycle owner, and onUnBind removes it. Each emission
 * clears the container and rebuilds the tags in a fixed order: age/gender, location, school. The
 * scroll view is hidden when no tag was added. Every tag is a DmtTextView with the same
 * background, padding, 11sp text and 6dp end margin.
 */
package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import java.text.ParseException
import java.util.Calendar
import kotlin.math.roundToInt

class UserTagsViewHolder(val params: UserProfilePgParameters) : BaseUnit<Unit>(params.fragmentView) {
    var userInfo: User? = null
    val tagScrollView = findViewById(R.id.user_tags_sl) as HorizontalScrollView
    val tagContainer = findViewById(R.id.user_tags_ll) as LinearLayout
    /**
     * 5dp horizontal and 3dp vertical are converted to pixels once, using the system display
     * metrics, and reused for every tag's padding.
     */
    val horizontalPadding = (Resources.getSystem().run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics
        ).roundToInt()
    })
    val verticalPadding = (Resources.getSystem().run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics
        ).roundToInt()
    })

    override fun onBind(unit: Unit) {
        params.viewModel.userInfo.observe(params.lifecycleOwner, tagObserver)
    }

    override fun onUnBind() {
        params.viewModel.userInfo.removeObserver(tagObserver)
    }

    /**
     * A null user clears and hides the strip. The let below then does nothing, because userInfo
     * was just set to null.
     */
    val tagObserver = Observer<User?> {
        this.userInfo = it
        if (it == null) {
            tagContainer.removeAllViews()
            AoViewUtils.setGone(tagScrollView)
        }
        userInfo?.let { user ->
            tagContainer.removeAllViews()
            addAgeGenderTag(user)
            addLocationTag(user)
            addExtraTag(user)
            // The strip is shown only if at least one of the three builders added a view.
            if (tagContainer.childCount > 0) AoViewUtils.makeVisible(tagScrollView)
            else AoViewUtils.setGone(tagScrollView)
        }
    }

    fun addLocationTag(user: User) {
        // A user who hides their location gets no location tag at all.
        if (user.hideLocation) return
        val country = user.country
        val province = user.province
        val city = user.location
        val district = user.district
        if (country.isNullOrEmpty() && province.isNullOrEmpty() && city.isNullOrEmpty() && district.isNullOrEmpty()) return

        // The city is only appended when it does not already contain the province name
        var locationText: String? = null
        // Province takes precedence, then city, then country. For example, province A and city B
        // give "A·B". A city such as "A City", which contains the province name, is dropped and
        // district D is used instead, giving "A·D". With no province, city B and district D give
        // "B·D".
        if (!province.isNullOrEmpty()) {
            locationText = province
            if (!city.isNullOrEmpty()) {
                if (!city.contains(province)) {
                    locationText += "·$city"
                } else {
                    if (!district.isNullOrEmpty()) {
                        locationText += "·$district"
                    }
                }
            }
        } else if (!city.isNullOrEmpty()) {
            locationText = city
            if (!district.isNullOrEmpty()) {
                locationText += "·$district"
            }
        } else if (!country.isNullOrEmpty()) {
            locationText = country
        }
        // This can be empty even after the check above, for instance when only district is set,
        // because district is used only alongside a province or city.
        if (locationText.isNullOrEmpty()) return

        val lp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (Resources.getSystem().run {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics
                    ).roundToInt()
                })
            }
        tagContainer.addView(DmtTextView(getContext()).apply {
            setBackgroundResource(R.drawable.aos_bg_profile_tag_item)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setTextColor(context.resources.getColor(R.color.aos_text_primary))
            textSize = 11f
            text = locationText
        }, lp)
    }

    @SuppressLint("SetTextI18n")
    fun addAgeGenderTag(user: User) {
        val birthday = user.birthday
        var age: Int? = null
        // Age is computed only when a birthday is present and birthdayHideLevel is 0. Otherwise
        // age stays null and no age text appears.
        if (!birthday.isNullOrEmpty() && user.birthdayHideLevel == 0) {
            try {
                val currentCalendar = Calendar.getInstance()
                val currentYear = currentCalendar.get(Calendar.YEAR)
                val currentMonth = currentCalendar.get(Calendar.MONTH)
                val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)


                val dateFormat = DateFormatHolder.dateFormat
                val birthdayCalendar = Calendar.getInstance()
                birthdayCalendar.time = dateFormat.parse(birthday)
                val birthdayYear = birthdayCalendar.get(Calendar.YEAR)
                val birthdayMonth = birthdayCalendar.get(Calendar.MONTH)
                val birthdayDay = birthdayCalendar.get(Calendar.DAY_OF_MONTH)
                // Age is the year difference, reduced by one if this year's birthday has not
                // arrived yet. For example, a 30-year difference with the birthday later this
                // month gives 29.
                age = currentYear - birthdayYear
                if (currentMonth < birthdayMonth) {
                    age--
                } else if (currentMonth == birthdayMonth && currentDay < birthdayDay) {
                    age--
                }

                // A birthday in the future would give a negative age, so it is clamped to 0.
                if (age < 0) {
                    age = 0
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparsable birthday yields age 0, so "0" is still shown as the age text.
                age = 0
            }
        }
        val ageText = age?.toString() ?: ""

        var gender = user.gender
        var genderIcon = 0
        // Any showGenderStrategy other than 0 forces gender to 0, which suppresses both the gender
        // icon and the gender text below. Only values 1 and 2 map to icons.
        if (user.showGenderStrategy == 0) {
            when (gender) {
                1 -> {
                    genderIcon = R.drawable.aos_im_sgame_chat_room_dialog_man
                }
                2 -> {
                    genderIcon = R.drawable.aos_im_sgame_chat_room_dialog_woman
                }
            }
        } else {
            gender = 0
        }

        val lp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (Resources.getSystem().run {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics
                    ).roundToInt()
                })
            }
        // There are three cases. Age with gender gives one tag with the icon and the bare number.
        // Age alone gives the number with the 岁 suffix. Gender alone gives the icon plus 男 or 女.
        // With neither, no tag is added.
        if (ageText.isNotEmpty() && gender > 0) {
            tagContainer.addView(DmtTextView(getContext()).apply {
                setBackgroundResource(R.drawable.aos_bg_profile_tag_item)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0)
                // 4dp of space separates the gender icon from the text.
                compoundDrawablePadding = Resources.getSystem().run {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics
                    ).roundToInt()
                }
                setTextColor(context.resources.getColor(R.color.aos_text_primary))
                textSize = 11f
                text = ageText
            }, lp)
        } else if (ageText.isNotEmpty()) {
            tagContainer.addView(DmtTextView(getContext()).apply {
                setBackgroundResource(R.drawable.aos_bg_profile_tag_item)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setTextColor(context.resources.getColor(R.color.aos_text_primary))
                textSize = 11f
                text = "${ageText}岁"
            }, lp)
        } else if (gender > 0) {
            tagContainer.addView(DmtTextView(getContext()).apply {
                setBackgroundResource(R.drawable.aos_bg_profile_tag_item)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0)
                compoundDrawablePadding = Resources.getSystem().run {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics
                    ).roundToInt()
                }
                setTextColor(context.resources.getColor(R.color.aos_text_primary))
                textSize = 11f
                text = if (gender == 1) "男" else "女"
            }, lp)
        }
    }

    /**
     * Only the school name is shown here; a null or empty name adds no tag.
     */
    fun addExtraTag(user: User) {
        val schoolName = user.schoolName
        val lp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (Resources.getSystem().run {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics
                    ).roundToInt()
                })
            }
        if (!schoolName.isNullOrEmpty()) {
            tagContainer.addView(DmtTextView(getContext()).apply {
                setBackgroundResource(R.drawable.aos_bg_profile_tag_item)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setTextColor(context.resources.getColor(R.color.aos_text_primary))
                textSize = 11f
                text = schoolName
            }, lp)
        }
    }
}
