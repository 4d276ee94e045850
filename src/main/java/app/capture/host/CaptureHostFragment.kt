/*
 * Hosts the capture flow's child screens in one frame and decides at creation which one to show.
 * PelreLinFragment opens directly when report details arrive in the arguments, or when exactly one
 * establishment is available and a contact is stored for it. Without a stored contact, the contact
 * list opens if the user may change contacts, and a message dialog appears if not. In every other
 * case the establishment picker opens. The public fields hold the chosen establishment and
 * contact, and callers may set them before calling openPelreLinFragment or switchTab. Each screen
 * change stores the new fragment in contentFragment, commits a replace in the child manager and
 * then calls updateTabColors, which reads contentFragment to colour the three progress tabs.
 */
package app.capture.host

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.contact.list.ContactListFragment
import app.databinding2.ProgressContainerBinding
import app.establishments.EstablishmentSelectFragment
import app.form.EstablishmentRepository
import app.form.UserInfoDao
import app.pelrelin.PelreLinClickListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

class CaptureHostFragment : BaseBindingFragment<ProgressContainerBinding>() {
    /**
     * The child screen now shown. switchTab and updateTabColors decide by its type, and
     * showSaveDraftDialog acts only when it is a PelreLinFragment.
     */
    private var contentFragment: Fragment? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * reportId and captureId stay 0 unless report details arrive in the arguments, and are then
     * forwarded to PelreLinFragment.
     */
    private var reportId: Int = 0
    private var captureId: Int = 0
    var contactMasterId: Int = 0
    var isGroup: Boolean = false
    /**
     * Nothing in this class assigns this field, so it is forwarded as 0 unless a caller sets it.
     * The establishment chosen here travels as establishmentIdText instead.
     */
    var establishmentId: Int = 0
    var establishmentIdText = ""
    private var isCopy = false
    var isEdit = false
    /**
     * Shadows the fragment's own context. It is set in onAttach and cleared in onDetach, so each
     * colour update below is skipped through context?.let while the fragment is detached.
     */
    private var context: Context? = null
    private var reportDetail: OutDataModel? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_capture
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // The saved establishment selection, 0 when none is stored. It keys both the establishment
        // list and the stored-contact lookup below.
        val userEstablishmentId =
            AppUtils.getPreference(
                context,
                AppConstants.SELECTED_ESTABLISHMENT_KEY,
                0
            ) as Int

        val list =
            EstablishmentRepository.getEstablishmentsByActivityId(userEstablishmentId)

        // Report details arrive as a JSON string under REPORT_DETAIL_KEY and are parsed into
        // OutDataModel with Gson. This route takes priority over the establishment count.
        if (arguments != null) {
            val gson = Gson()
            val jsonObj: OutDataModel =
                gson.fromJson(
                    arguments!!.getString(AppConstants.REPORT_DETAIL_KEY),
                    OutDataModel::class.java
                )
            reportDetail = jsonObj
        }

        if (reportDetail != null) {
            reportId = reportDetail!!.reportId
            captureId = reportDetail!!.captureID
            contactMasterId = reportDetail!!.contactMasterId
            // The numeric group value becomes a flag: 1 gives true and 0 gives false.
            isGroup = reportDetail!!.isGroup > 0
            establishmentIdText = reportDetail!!.establishmentId.toString()
            isCopy = reportDetail!!.isCopy
            isEdit = reportDetail!!.isEdit
            openPelreLinFragment()
        } else if (!list.isNullOrEmpty() && list.size == 1) {
            // Exactly one establishment needs no choice, so it is taken as the selection. A null
            // or empty list, or two or more entries, fall through to the picker at the end.
            establishmentIdText = list[0].establishmentId.toString()
            val selectedContact = AppUtils.getContactInfo(
                establishmentIdText,
                userEstablishmentId
            )
            // Stored contact has the form "<contactMasterId>~<isGroup>"
            val splitString =
                selectedContact!!.split("~").toTypedArray()
            // For example, a stored "42~true" sets contactMasterId to 42 and isGroup to true, then
            // opens PelreLinFragment. A stored "0~false" has no usable contact and goes on to the
            // permission checks. toBoolean is true only for "true", in any letter case.
            if (splitString.isNotEmpty() && splitString[0].toInt() > 0) {
                contactMasterId = splitString[0].toInt()
                isGroup = splitString[1].toBoolean()
                openPelreLinFragment()

            } else {

                // The current user's two flags decide what follows. If changing contacts is
                // allowed, the contact list opens; otherwise a dialog appears, and its text
                // depends on whether a default contact is set.
                val isDeafaultContact =
                    UserInfoDao.getUserInfoById(AppUtils.getUserId())
                        .IsDefaultContact

                val allowChangeContact =
                    UserInfoDao.getUserInfoById(AppUtils.getUserId())
                        .allowChangeContact

                if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {

                    val args = Bundle()
                    args.putString(
                        AppConstants.PICK_MODE_KEY,
                        AppConstants.PICK_MODE_CONTACT
                    )
                    args.putString(
                        AppConstants.ACTION_TYPE_KEY,
                        AppConstants.ACTION_TYPE_ESTABLISHMENT
                    )
                    args.putString(
                        AppConstants.ESTABLISHMENT_ID_TEXT_KEY,
                        establishmentIdText
                    )
                    // isGroup has not been assigned on this path, so the list receives its prior
                    // value, which is false by default.
                    args.putBoolean(AppConstants.GROUP_KEY, isGroup)
                    contentFragment =
                        ContactListFragment()
                    contentFragment!!.arguments = args
                    fragmentTransaction =
                        childFragmentManager.beginTransaction()
                    fragmentTransaction?.replace(
                        R.id.maincapture_frame,
                        contentFragment!!
                    )
                    fragmentTransaction?.commit()
                    // Colours the tabs for the contact step. The picker branch at the end does not
                    // call this, and updateTabColors would change nothing for
                    // EstablishmentSelectFragment anyway.
                    updateTabColors()

                } else {
                    // The dialogs differ only in their message: default_contact_not_set when the
                    // user has no default contact, and default_contact_contactList when one
                    // exists.
                    if (!isDeafaultContact && !allowChangeContact) {
                        // The context set in onAttach is cast to Activity to host the dialog.
                        AppUtils.showMessageDialog(
                            context as Activity,
                            resources
                                .getString(R.string.app_name),
                            resources
                                .getString(R.string.default_contact_not_set),
                            true,
                            AppConstants.DEFAULT_CONTACT_DIALOG_TYPE,
                            null
                        )

                    } else if (isDeafaultContact && !allowChangeContact) {
                        AppUtils.showMessageDialog(
                            context as Activity,
                            resources
                                .getString(R.string.app_name),
                            resources
                                .getString(R.string.default_contact_contactList),
                            true,
                            AppConstants.DEFAULT_CONTACT_DIALOG_TYPE,
                            null
                        )

                    } else {
                        AppUtils.showMessageDialog(
                            context as Activity,
                            resources
                                .getString(R.string.app_name),
                            resources
                                .getString(R.string.default_contact_not_set),
                            true,
                            AppConstants.DEFAULT_CONTACT_DIALOG_TYPE,
                            null
                        )
                    }
                }
            }
        } else {
            // Zero or several establishments open the picker in select mode, so the user chooses
            // one first.
            val args = Bundle()
            args.putBoolean(AppConstants.IS_SELECT_MODE_KEY, true)
            args.putString(
                AppConstants.ACTION_TYPE_KEY,
                AppConstants.ACTION_TYPE_ESTABLISHMENT
            )
            contentFragment = EstablishmentSelectFragment()
            contentFragment!!.arguments = args
            fragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction?.replace(
                R.id.maincapture_frame,
                contentFragment!!
            )
            fragmentTransaction?.commit()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }

    /**
     * Tells CaptureMainActivity on every resume that the capture screen is showing. Under any
     * other host activity the cast fails, and the exception is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            (activity as CaptureMainActivity).setFeedbackArg(
                AppConstants.CAPTURE_FEEDBACK_ARG
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes all the captured state to a new PelreLinFragment. The copy and edit flags come from
     * the report details and are otherwise false. The offline draft flag is always false from
     * here.
     */
    fun openPelreLinFragment() {
        val args = Bundle()
        args.putInt(AppConstants.CAPTURE_ID_KEY, captureId)
        args.putInt(AppConstants.REPORT_ID_KEY, reportId)
        args.putInt(AppConstants.CONTACT_MASTER_ID_KEY, contactMasterId)
        args.putInt(
            AppConstants.ESTABLISHMENT_ID_KEY,
            establishmentId
        )
        args.putString(
            AppConstants.ESTABLISHMENT_ID_TEXT_KEY,
            establishmentIdText
        )
        args.putBoolean(AppConstants.GROUP_KEY, isGroup)
        args.putBoolean("IS_FROM_COPY", isCopy)
        args.putBoolean("IS_FROM_EDIT", isEdit)
        args.putBoolean("INTENT_IS_DRAFT_OFFLINE", false)

        contentFragment = PelreLinFragment()
        contentFragment?.arguments = args
        fragmentTransaction =
            childFragmentManager.beginTransaction()
        // commit only schedules the replace. updateTabColors reads the contentFragment field set
        // above, so the tabs recolour at once.
        fragmentTransaction?.replace(R.id.maincapture_frame, contentFragment!!)
        fragmentTransaction?.commit()
        updateTabColors()

    }

    /**
     * Position 1 shows the establishment picker, 2 the contact list and 3 PelreLinFragment. A new
     * fragment is built only when the one shown is of another type.
     */
    fun switchTab(position: Int) {
        when (position) {
            1 -> if (contentFragment !is EstablishmentSelectFragment) {
                val args = Bundle()
                args.putBoolean(
                    AppConstants.IS_SELECT_MODE_KEY,
                    true
                )
                args.putString(
                    AppConstants.ACTION_TYPE_KEY,
                    AppConstants.ACTION_TYPE_ESTABLISHMENT
                )
                contentFragment = EstablishmentSelectFragment()
                contentFragment?.arguments = args
            }

            2 -> if (contentFragment !is ContactListFragment) {
                val args = Bundle()
                args.putString(
                    AppConstants.PICK_MODE_KEY,
                    AppConstants.PICK_MODE_CONTACT
                )
                args.putString(
                    AppConstants.ACTION_TYPE_KEY,
                    AppConstants.ACTION_TYPE_ESTABLISHMENT
                )
                args.putString(
                    AppConstants.ESTABLISHMENT_ID_TEXT_KEY,
                    establishmentIdText
                )
                args.putBoolean(AppConstants.GROUP_KEY, isGroup)
                contentFragment =
                    ContactListFragment()
                contentFragment?.arguments = args
            }

            // Unlike openPelreLinFragment, this passes no capture ID and no copy, edit or draft
            // flags.
            3 -> if (contentFragment !is PelreLinFragment) {
                val args = Bundle()
                args.putInt(AppConstants.REPORT_ID_KEY, reportId)
                args.putInt(
                    AppConstants.CONTACT_MASTER_ID_KEY,
                    contactMasterId
                )
                args.putInt(
                    AppConstants.ESTABLISHMENT_ID_KEY,
                    establishmentId
                )
                args.putString(
                    AppConstants.ESTABLISHMENT_ID_TEXT_KEY,
                    establishmentIdText
                )
                args.putBoolean(AppConstants.GROUP_KEY, isGroup)
                contentFragment = PelreLinFragment()
                contentFragment?.arguments = args
            }

            else -> {}
        }


        // The replace is committed even when no new fragment was built, as with an unchanged type
        // or a position outside 1 to 3. In that case the current fragment is placed into the frame
        // again.
        fragmentTransaction =
            childFragmentManager.beginTransaction()
        fragmentTransaction?.replace(R.id.maincapture_frame, contentFragment!!)
        fragmentTransaction?.commit()
        updateTabColors()
    }

    /**
     * Marks progress across the three tabs: reached steps get the green drawable and green label,
     * and the next step gets the capture-view drawable and tab colour. The contact list greens tab
     * one and styles tab two, while PelreLinFragment greens tabs one and two and styles tab three.
     * Any other fragment leaves the tabs as they are.
     */
    fun updateTabColors() {
        if (contentFragment is ContactListFragment) {
            binding.includedProgress.firstTabButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_topview_green) }
            context?.let {
                binding.includedProgress.firstTabLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.topviewgreen_txtColor
                    )
                )
            }
            binding.includedProgress.secondTabButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_topcaptureview) }
            context?.let {
                binding.includedProgress.secondTabLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tab_color
                    )
                )
            }
            context?.let {
                binding.includedProgress.secondTabButton.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_text_white
                    )
                )
            }
        } else if (contentFragment is PelreLinFragment) {
            binding.includedProgress.firstTabButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_topview_green) }
            context?.let {
                binding.includedProgress.firstTabLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.topviewgreen_txtColor
                    )
                )
            }
            binding.includedProgress.secondTabButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_topview_green) }
            context?.let {
                binding.includedProgress.secondTabLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.topviewgreen_txtColor
                    )
                )
            }
            context?.let {
                binding.includedProgress.secondTabButton.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_text_white
                    )
                )
            }
            binding.includedProgress.thirdTabButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_topcaptureview) }
            context?.let {
                binding.includedProgress.thirdTabLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tab_color
                    )
                )
            }
            context?.let {
                binding.includedProgress.thirdTabButton.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_text_white
                    )
                )
            }
        }
    }


    /**
     * Only the seen-client screen offers a draft prompt; otherwise nothing happens. Its mActivity
     * and AppUtils.getGroupName() must not be null.
     */
    fun showSaveDraftDialog() {
        // Copied to a local so the type check can smart-cast it, which the mutable field does not
        // allow.
        val fragment = contentFragment
        if (fragment is PelreLinFragment) {
            AppUtils.showDialogOnUiThread(
                fragment.mActivity!!,
                AppUtils.getGroupName()!!,
                fragment.mActivity!!.resources.getString(R.string.msg_save_draft),
                false,
                AppConstants.SAVE_DRAFT_DIALOG_TYPE, PelreLinClickListener(fragment)
            )
        }
    }
}
