/*
 * Wraps the mediinfo layout in a typed holder of its views. inflate turns the layout resource into
 * a view tree, bind looks up each required view by id under that tree's root, and the private
 * constructor stores the results in final public fields. Every inflate call ends in bind, and bind
 * is the only caller of the constructor, so control runs inflate, then bind, then the constructor;
 * callers that already hold an inflated tree can start at bind. The root must be a ScrollView, and
 * each of the 134 looked-up ids must resolve to a view of the declared class, or bind throws
 * before any instance exists. The only state is the set of view references, fixed at construction.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

/**
 * Holds one reference per bound view, so callers reach the form's widgets through fields instead
 * of calling findViewById themselves. Instances come only from bind, so every field is non-null in
 * any instance a caller receives. Holding the binding keeps the whole view tree reachable, and
 * like any Android view these widgets should only be touched on the main thread.
 */
public final class MediinfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView and returned by getRoot. bind passes the same cast
   * root for HHLayoutContentScrollview as well, so both fields always refer to one object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by id: bind assigns the root itself here. Changing scroll position, padding or
   * visibility through this field or through getRoot acts on the same view.
   */
  @NonNull
  public final ScrollView HHLayoutContentScrollview;

  /**
   * The first view bind looks up. If it is missing, no later id is checked and the error message
   * names this id.
   */
  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItems;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsAddress;

  /**
   * Title views are declared as TextView, so any TextView subclass carrying this id also passes
   * the lookup, but callers see only TextView methods without a cast.
   */
  @NonNull
  public final TextView HHLayoutContentScrollviewItemsAddressTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsAllergy;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsBloodgroup;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsBloodgroupTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsBodysize;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsBodysizeTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsBodyweight;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsBodyweightTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsCarelevel;

  /**
   * Declared as RelativeLayout, unlike the LinearLayout section fields around it. The view with
   * this id must be a RelativeLayout or a subclass; a LinearLayout there makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsGender;

  /**
   * The gender RadioGroup follows the section naming, while its three buttons are the
   * mediinfoGender fields. The binding stores group and buttons separately and adds no link
   * between them; any relationship comes from the layout alone.
   */
  @NonNull
  public final RadioGroup HHLayoutContentScrollviewItemsGenderRadio;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsGenderTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsHearing;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsImplants;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsInsurance;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsInsuranceTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsLivingwill;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsMedication;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsName;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsNameTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsOrgandonorcard;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsPregnant;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsRhesus;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsRhesusTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsSpectacle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsYear;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsYearTitle;

  /**
   * Found under the id _mediinfo_phone and typed EditText. A second field, mediinfoPhone, differs
   * only in the case of its first letter, is typed TextView and comes from the id mediinfo_phone.
   * Java names are case-sensitive, so mistyping the case compiles but reaches the other view.
   */
  @NonNull
  public final EditText MediinfoPhone;

  /**
   * Fields sharing the allergy prefix are one RadioGroup plus two RadioButtons, each bound on its
   * own. Checking a button through its field changes that widget directly; the binding keeps no
   * selected-state of its own, so callers must read selection from the widgets each time.
   */
  @NonNull
  public final RadioGroup allergyGroup;

  @NonNull
  public final RadioButton allergyNo;

  @NonNull
  public final RadioButton allergyYes;

  /**
   * The care-level choice has a group, two buttons and an EditText. The same four-part shape
   * recurs under the hearing, implants, livingWill, organdonorcard, pregnant and spectacle
   * prefixes, and under doorkeyorcode with differently ordered names.
   */
  @NonNull
  public final RadioGroup carelevelRadioGroup;

  @NonNull
  public final RadioButton carelevelRadioNo;

  @NonNull
  public final RadioButton carelevelRadioYes;

  @NonNull
  public final EditText carelevelText;

  @NonNull
  public final RadioGroup disabilityGroup;

  @NonNull
  public final RadioButton disabilityNo;

  @NonNull
  public final RadioButton disabilityYes;

  @NonNull
  public final RadioGroup diseasesGroup;

  @NonNull
  public final RadioButton diseasesNo;

  @NonNull
  public final RadioButton diseasesYes;

  /**
   * Unlike the camelCase ids of the similar groups, the doorkeyorcode views use snake_case ids
   * such as doorkeyorcode_edit_text. The id strings in bind must match the layout exactly, so this
   * mix has to be kept.
   */
  @NonNull
  public final EditText doorkeyorcodeEditText;

  @NonNull
  public final RadioButton doorkeyorcodeNo;

  @NonNull
  public final RadioGroup doorkeyorcodeRadioGroup;

  @NonNull
  public final RadioButton doorkeyorcodeYes;

  @NonNull
  public final RadioButton hearingNo;

  @NonNull
  public final RadioGroup hearingRadioGroup;

  @NonNull
  public final EditText hearingText;

  @NonNull
  public final RadioButton hearingYes;

  @NonNull
  public final RadioGroup implantsRadioGroup;

  @NonNull
  public final RadioButton implantsRadioNo;

  @NonNull
  public final RadioButton implantsRadioYes;

  @NonNull
  public final EditText implantsText;

  @NonNull
  public final RadioGroup livingWillRadioGroup;

  @NonNull
  public final RadioButton livingWillRadioNo;

  @NonNull
  public final RadioButton livingWillRadioYes;

  @NonNull
  public final EditText livingWillText;

  /**
   * The medication choice has a group, a LinearLayout and three numbered EditTexts instead of one
   * text field, so code that handles medication input must deal with all three.
   */
  @NonNull
  public final RadioGroup medicationGroup;

  @NonNull
  public final LinearLayout medicationLayout;

  @NonNull
  public final RadioButton medicationNo;

  @NonNull
  public final RadioButton medicationYes;

  /**
   * The additional-address choice pairs a group and two buttons with a LinearLayout and seven
   * EditText fields bound individually; the binding does nothing to show or hide the layout.
   */
  @NonNull
  public final RadioGroup mediinfoAdditionalAddressGroup;

  @NonNull
  public final LinearLayout mediinfoAdditionalAddressLayout;

  @NonNull
  public final RadioButton mediinfoAdditionalAddressNo;

  @NonNull
  public final RadioButton mediinfoAdditionalAddressYes;

  /**
   * The additional and work address sets each have a CompanyName field, while the private set has
   * a Building field in its place. Code that copies one address set into another must map these
   * fields by hand.
   */
  @NonNull
  public final EditText mediinfoAdditionalCity;

  @NonNull
  public final EditText mediinfoAdditionalCompanyName;

  @NonNull
  public final EditText mediinfoAdditionalCountry;

  @NonNull
  public final EditText mediinfoAdditionalFloor;

  @NonNull
  public final EditText mediinfoAdditionalHousenumber;

  @NonNull
  public final EditText mediinfoAdditionalPostalCode;

  @NonNull
  public final EditText mediinfoAdditionalStreet;

  /**
   * Bound as a plain EditText; the binding neither parses nor checks its text, so turning it into
   * a date is left to callers reading getText.
   */
  @NonNull
  public final EditText mediinfoBirthday;

  /**
   * The four fields ending in Ratio are plain EditTexts. Their text is not converted here, so
   * callers must handle empty or non-numeric input themselves.
   */
  @NonNull
  public final EditText mediinfoBloodgroupRatio;

  @NonNull
  public final EditText mediinfoBodysizeRatio;

  @NonNull
  public final EditText mediinfoBodyweightRatio;

  @NonNull
  public final EditText mediinfoEmail;

  @NonNull
  public final EditText mediinfoFirstName;

  /**
   * Three separate RadioButtons, bound under ids mediinfo_gender_diverse, mediinfo_gender_female
   * and mediinfo_gender_male; each must exist even if unused.
   */
  @NonNull
  public final RadioButton mediinfoGenderDiverse;

  @NonNull
  public final RadioButton mediinfoGenderFemale;

  @NonNull
  public final RadioButton mediinfoGenderMale;

  @NonNull
  public final EditText mediinfoInsurance;

  @NonNull
  public final EditText mediinfoInsuranceNumber;

  @NonNull
  public final EditText mediinfoLastName;

  @NonNull
  public final EditText mediinfoNationality;

  /**
   * A LinearLayout that bind requires like any other view; hiding it at run time leaves the field
   * valid, since references do not depend on visibility.
   */
  @NonNull
  public final LinearLayout mediinfoOptionals;

  /**
   * Typed TextView, not EditText. Because EditText extends TextView, an EditText at this id also
   * passes the lookup, but reading it through this field exposes only TextView methods unless
   * callers cast.
   */
  @NonNull
  public final TextView mediinfoPhone;

  /**
   * First of the seven private address fields; bind finds each one independently, so a missing one
   * fails the whole binding rather than leaving a gap.
   */
  @NonNull
  public final EditText mediinfoPrivateBuilding;

  @NonNull
  public final EditText mediinfoPrivateCity;

  @NonNull
  public final EditText mediinfoPrivateCountry;

  @NonNull
  public final EditText mediinfoPrivateFloor;

  @NonNull
  public final EditText mediinfoPrivateHousenumber;

  @NonNull
  public final EditText mediinfoPrivatePostalCode;

  @NonNull
  public final EditText mediinfoPrivateStreet;

  @NonNull
  public final EditText mediinfoResusRatio;

  /**
   * The EditText and the skypeIdContainer LinearLayout are separate fields, and both ids must be
   * present for bind to succeed.
   */
  @NonNull
  public final EditText mediinfoSkypeId;

  /**
   * First of the seven work address fields, all EditTexts looked up one after another in bind.
   */
  @NonNull
  public final EditText mediinfoWorkCity;

  @NonNull
  public final EditText mediinfoWorkCompanyName;

  @NonNull
  public final EditText mediinfoWorkCountry;

  @NonNull
  public final EditText mediinfoWorkFloor;

  @NonNull
  public final EditText mediinfoWorkHousenumber;

  @NonNull
  public final EditText mediinfoWorkPostalCode;

  @NonNull
  public final EditText mediinfoWorkStreet;

  /**
   * The moreDisability group, like the allergy, disability and diseases groups, comes with a
   * selected TextView and an Other EditText rather than a single text field.
   */
  @NonNull
  public final RadioGroup moreDisabilityGroup;

  @NonNull
  public final RadioButton moreDisabilityNo;

  @NonNull
  public final RadioButton moreDisabilityYes;

  /**
   * A LinearLayout required by bind; the binding only holds the reference, so any showing or
   * hiding of it is done by callers.
   */
  @NonNull
  public final LinearLayout optionalPhoneFieldContainer;

  @NonNull
  public final RadioGroup organdonorcardRadioGroup;

  @NonNull
  public final RadioButton organdonorcardRadioNo;

  @NonNull
  public final RadioButton organdonorcardRadioYes;

  @NonNull
  public final EditText organdonorcardText;

  @NonNull
  public final RadioGroup pregnantRadioGroup;

  @NonNull
  public final RadioButton pregnantRadioNo;

  @NonNull
  public final RadioButton pregnantRadioYes;

  @NonNull
  public final EditText pregnantText;

  /**
   * Bound as a TextView under the id required_filed_explanation; the field name follows that id.
   */
  @NonNull
  public final TextView requiredFiledExplanation;

  /**
   * Four selected fields are TextViews paired by name with Other EditTexts, for allergy,
   * disability, diseases and moreDisability. The TextView holds display text only, while the
   * EditText accepts input.
   */
  @NonNull
  public final TextView selectedAllergy;

  @NonNull
  public final EditText selectedAllergyOther;

  @NonNull
  public final TextView selectedDisability;

  @NonNull
  public final EditText selectedDisabilityOther;

  @NonNull
  public final TextView selectedDiseases;

  @NonNull
  public final EditText selectedDiseasesOther;

  /**
   * Three numbered EditTexts with no array or list; a loop over them has to name all three fields.
   */
  @NonNull
  public final EditText selectedMedication1;

  @NonNull
  public final EditText selectedMedication2;

  @NonNull
  public final EditText selectedMedication3;

  @NonNull
  public final TextView selectedMoreDisability;

  @NonNull
  public final EditText selectedMoreDisabilityOther;

  /**
   * Required like the EditText inside the same naming family; bind fails if either is absent.
   */
  @NonNull
  public final LinearLayout skypeIdContainer;

  @NonNull
  public final RadioButton spectacleNo;

  @NonNull
  public final RadioGroup spectacleRadioGroup;

  @NonNull
  public final EditText spectacleText;

  /**
   * The last declared field and the last view looked up in bind. A miss here is reported only
   * after all 133 earlier lookups have passed.
   */
  @NonNull
  public final RadioButton spectacleYes;

  /**
   * Private, so instances exist only through bind, which has already checked every argument except
   * the root for null. It copies references only and performs no lookup or validation of its own.
   */
  private MediinfoBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView HHLayoutContentScrollview,
      @NonNull LinearLayout HHLayoutContentScrollviewItems,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsAddress,
      @NonNull TextView HHLayoutContentScrollviewItemsAddressTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsAllergy,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsBloodgroup,
      @NonNull TextView HHLayoutContentScrollviewItemsBloodgroupTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsBodysize,
      @NonNull TextView HHLayoutContentScrollviewItemsBodysizeTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsBodyweight,
      @NonNull TextView HHLayoutContentScrollviewItemsBodyweightTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsCarelevel,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsGender,
      @NonNull RadioGroup HHLayoutContentScrollviewItemsGenderRadio,
      @NonNull TextView HHLayoutContentScrollviewItemsGenderTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsHearing,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsImplants,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsInsurance,
      @NonNull TextView HHLayoutContentScrollviewItemsInsuranceTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsLivingwill,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsMedication,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsName,
      @NonNull TextView HHLayoutContentScrollviewItemsNameTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsOrgandonorcard,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsPregnant,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsRhesus,
      @NonNull TextView HHLayoutContentScrollviewItemsRhesusTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsSpectacle,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsYear,
      @NonNull TextView HHLayoutContentScrollviewItemsYearTitle,
      @NonNull EditText MediinfoPhone, @NonNull RadioGroup allergyGroup,
      @NonNull RadioButton allergyNo, @NonNull RadioButton allergyYes,
      @NonNull RadioGroup carelevelRadioGroup, @NonNull RadioButton carelevelRadioNo,
      @NonNull RadioButton carelevelRadioYes, @NonNull EditText carelevelText,
      @NonNull RadioGroup disabilityGroup, @NonNull RadioButton disabilityNo,
      @NonNull RadioButton disabilityYes, @NonNull RadioGroup diseasesGroup,
      @NonNull RadioButton diseasesNo, @NonNull RadioButton diseasesYes,
      @NonNull EditText doorkeyorcodeEditText, @NonNull RadioButton doorkeyorcodeNo,
      @NonNull RadioGroup doorkeyorcodeRadioGroup, @NonNull RadioButton doorkeyorcodeYes,
      @NonNull RadioButton hearingNo, @NonNull RadioGroup hearingRadioGroup,
      @NonNull EditText hearingText, @NonNull RadioButton hearingYes,
      @NonNull RadioGroup implantsRadioGroup, @NonNull RadioButton implantsRadioNo,
      @NonNull RadioButton implantsRadioYes, @NonNull EditText implantsText,
      @NonNull RadioGroup livingWillRadioGroup, @NonNull RadioButton livingWillRadioNo,
      @NonNull RadioButton livingWillRadioYes, @NonNull EditText livingWillText,
      @NonNull RadioGroup medicationGroup, @NonNull LinearLayout medicationLayout,
      @NonNull RadioButton medicationNo, @NonNull RadioButton medicationYes,
      @NonNull RadioGroup mediinfoAdditionalAddressGroup,
      @NonNull LinearLayout mediinfoAdditionalAddressLayout,
      @NonNull RadioButton mediinfoAdditionalAddressNo,
      @NonNull RadioButton mediinfoAdditionalAddressYes, @NonNull EditText mediinfoAdditionalCity,
      @NonNull EditText mediinfoAdditionalCompanyName,
      @NonNull EditText mediinfoAdditionalCountry, @NonNull EditText mediinfoAdditionalFloor,
      @NonNull EditText mediinfoAdditionalHousenumber,
      @NonNull EditText mediinfoAdditionalPostalCode,
      @NonNull EditText mediinfoAdditionalStreet, @NonNull EditText mediinfoBirthday,
      @NonNull EditText mediinfoBloodgroupRatio, @NonNull EditText mediinfoBodysizeRatio,
      @NonNull EditText mediinfoBodyweightRatio, @NonNull EditText mediinfoEmail,
      @NonNull EditText mediinfoFirstName, @NonNull RadioButton mediinfoGenderDiverse,
      @NonNull RadioButton mediinfoGenderFemale, @NonNull RadioButton mediinfoGenderMale,
      @NonNull EditText mediinfoInsurance, @NonNull EditText mediinfoInsuranceNumber,
      @NonNull EditText mediinfoLastName, @NonNull EditText mediinfoNationality,
      @NonNull LinearLayout mediinfoOptionals, @NonNull TextView mediinfoPhone,
      @NonNull EditText mediinfoPrivateBuilding, @NonNull EditText mediinfoPrivateCity,
      @NonNull EditText mediinfoPrivateCountry, @NonNull EditText mediinfoPrivateFloor,
      @NonNull EditText mediinfoPrivateHousenumber,
      @NonNull EditText mediinfoPrivatePostalCode, @NonNull EditText mediinfoPrivateStreet,
      @NonNull EditText mediinfoResusRatio, @NonNull EditText mediinfoSkypeId,
      @NonNull EditText mediinfoWorkCity, @NonNull EditText mediinfoWorkCompanyName,
      @NonNull EditText mediinfoWorkCountry, @NonNull EditText mediinfoWorkFloor,
      @NonNull EditText mediinfoWorkHousenumber, @NonNull EditText mediinfoWorkPostalCode,
      @NonNull EditText mediinfoWorkStreet, @NonNull RadioGroup moreDisabilityGroup,
      @NonNull RadioButton moreDisabilityNo, @NonNull RadioButton moreDisabilityYes,
      @NonNull LinearLayout optionalPhoneFieldContainer,
      @NonNull RadioGroup organdonorcardRadioGroup, @NonNull RadioButton organdonorcardRadioNo,
      @NonNull RadioButton organdonorcardRadioYes, @NonNull EditText organdonorcardText,
      @NonNull RadioGroup pregnantRadioGroup, @NonNull RadioButton pregnantRadioNo,
      @NonNull RadioButton pregnantRadioYes, @NonNull EditText pregnantText,
      @NonNull TextView requiredFiledExplanation, @NonNull TextView selectedAllergy,
      @NonNull EditText selectedAllergyOther, @NonNull TextView selectedDisability,
      @NonNull EditText selectedDisabilityOther, @NonNull TextView selectedDiseases,
      @NonNull EditText selectedDiseasesOther, @NonNull EditText selectedMedication1,
      @NonNull EditText selectedMedication2, @NonNull EditText selectedMedication3,
      @NonNull TextView selectedMoreDisability, @NonNull EditText selectedMoreDisabilityOther,
      @NonNull LinearLayout skypeIdContainer, @NonNull RadioButton spectacleNo,
      @NonNull RadioGroup spectacleRadioGroup, @NonNull EditText spectacleText,
      @NonNull RadioButton spectacleYes) {
    // Assignments mirror the parameter order. Many parameters share a type, so swapping two
    // same-typed arguments in the call from bind would compile and silently bind the wrong view;
    // field, parameter and argument lists must stay aligned.
    this.rootView = rootView;
    // Receives the same object as rootView, because bind passes the cast root for both parameters.
    this.HHLayoutContentScrollview = HHLayoutContentScrollview;
    this.HHLayoutContentScrollviewItems = HHLayoutContentScrollviewItems;
    this.HHLayoutContentScrollviewItemsAddress = HHLayoutContentScrollviewItemsAddress;
    this.HHLayoutContentScrollviewItemsAddressTitle = HHLayoutContentScrollviewItemsAddressTitle;
    this.HHLayoutContentScrollviewItemsAllergy = HHLayoutContentScrollviewItemsAllergy;
    this.HHLayoutContentScrollviewItemsBloodgroup = HHLayoutContentScrollviewItemsBloodgroup;
    this.HHLayoutContentScrollviewItemsBloodgroupTitle = HHLayoutContentScrollviewItemsBloodgroupTitle;
    this.HHLayoutContentScrollviewItemsBodysize = HHLayoutContentScrollviewItemsBodysize;
    this.HHLayoutContentScrollviewItemsBodysizeTitle = HHLayoutContentScrollviewItemsBodysizeTitle;
    this.HHLayoutContentScrollviewItemsBodyweight = HHLayoutContentScrollviewItemsBodyweight;
    this.HHLayoutContentScrollviewItemsBodyweightTitle = HHLayoutContentScrollviewItemsBodyweightTitle;
    this.HHLayoutContentScrollviewItemsCarelevel = HHLayoutContentScrollviewItemsCarelevel;
    this.HHLayoutContentScrollviewItemsGender = HHLayoutContentScrollviewItemsGender;
    this.HHLayoutContentScrollviewItemsGenderRadio = HHLayoutContentScrollviewItemsGenderRadio;
    this.HHLayoutContentScrollviewItemsGenderTitle = HHLayoutContentScrollviewItemsGenderTitle;
    this.HHLayoutContentScrollviewItemsHearing = HHLayoutContentScrollviewItemsHearing;
    this.HHLayoutContentScrollviewItemsImplants = HHLayoutContentScrollviewItemsImplants;
    this.HHLayoutContentScrollviewItemsInsurance = HHLayoutContentScrollviewItemsInsurance;
    this.HHLayoutContentScrollviewItemsInsuranceTitle = HHLayoutContentScrollviewItemsInsuranceTitle;
    this.HHLayoutContentScrollviewItemsLivingwill = HHLayoutContentScrollviewItemsLivingwill;
    this.HHLayoutContentScrollviewItemsMedication = HHLayoutContentScrollviewItemsMedication;
    this.HHLayoutContentScrollviewItemsName = HHLayoutContentScrollviewItemsName;
    this.HHLayoutContentScrollviewItemsNameTitle = HHLayoutContentScrollviewItemsNameTitle;
    this.HHLayoutContentScrollviewItemsOrgandonorcard = HHLayoutContentScrollviewItemsOrgandonorcard;
    this.HHLayoutContentScrollviewItemsPregnant = HHLayoutContentScrollviewItemsPregnant;
    this.HHLayoutContentScrollviewItemsRhesus = HHLayoutContentScrollviewItemsRhesus;
    this.HHLayoutContentScrollviewItemsRhesusTitle = HHLayoutContentScrollviewItemsRhesusTitle;
    this.HHLayoutContentScrollviewItemsSpectacle = HHLayoutContentScrollviewItemsSpectacle;
    this.HHLayoutContentScrollviewItemsYear = HHLayoutContentScrollviewItemsYear;
    this.HHLayoutContentScrollviewItemsYearTitle = HHLayoutContentScrollviewItemsYearTitle;
    // this.MediinfoPhone and this.mediinfoPhone at the assignment further down are distinct fields
    // with distinct types and ids.
    this.MediinfoPhone = MediinfoPhone;
    this.allergyGroup = allergyGroup;
    this.allergyNo = allergyNo;
    this.allergyYes = allergyYes;
    this.carelevelRadioGroup = carelevelRadioGroup;
    this.carelevelRadioNo = carelevelRadioNo;
    this.carelevelRadioYes = carelevelRadioYes;
    this.carelevelText = carelevelText;
    this.disabilityGroup = disabilityGroup;
    this.disabilityNo = disabilityNo;
    this.disabilityYes = disabilityYes;
    this.diseasesGroup = diseasesGroup;
    this.diseasesNo = diseasesNo;
    this.diseasesYes = diseasesYes;
    this.doorkeyorcodeEditText = doorkeyorcodeEditText;
    this.doorkeyorcodeNo = doorkeyorcodeNo;
    this.doorkeyorcodeRadioGroup = doorkeyorcodeRadioGroup;
    this.doorkeyorcodeYes = doorkeyorcodeYes;
    this.hearingNo = hearingNo;
    this.hearingRadioGroup = hearingRadioGroup;
    this.hearingText = hearingText;
    this.hearingYes = hearingYes;
    this.implantsRadioGroup = implantsRadioGroup;
    this.implantsRadioNo = implantsRadioNo;
    this.implantsRadioYes = implantsRadioYes;
    this.implantsText = implantsText;
    this.livingWillRadioGroup = livingWillRadioGroup;
    this.livingWillRadioNo = livingWillRadioNo;
    this.livingWillRadioYes = livingWillRadioYes;
    this.livingWillText = livingWillText;
    this.medicationGroup = medicationGroup;
    this.medicationLayout = medicationLayout;
    this.medicationNo = medicationNo;
    this.medicationYes = medicationYes;
    this.mediinfoAdditionalAddressGroup = mediinfoAdditionalAddressGroup;
    this.mediinfoAdditionalAddressLayout = mediinfoAdditionalAddressLayout;
    this.mediinfoAdditionalAddressNo = mediinfoAdditionalAddressNo;
    this.mediinfoAdditionalAddressYes = mediinfoAdditionalAddressYes;
    this.mediinfoAdditionalCity = mediinfoAdditionalCity;
    this.mediinfoAdditionalCompanyName = mediinfoAdditionalCompanyName;
    this.mediinfoAdditionalCountry = mediinfoAdditionalCountry;
    this.mediinfoAdditionalFloor = mediinfoAdditionalFloor;
    this.mediinfoAdditionalHousenumber = mediinfoAdditionalHousenumber;
    this.mediinfoAdditionalPostalCode = mediinfoAdditionalPostalCode;
    this.mediinfoAdditionalStreet = mediinfoAdditionalStreet;
    this.mediinfoBirthday = mediinfoBirthday;
    this.mediinfoBloodgroupRatio = mediinfoBloodgroupRatio;
    this.mediinfoBodysizeRatio = mediinfoBodysizeRatio;
    this.mediinfoBodyweightRatio = mediinfoBodyweightRatio;
    this.mediinfoEmail = mediinfoEmail;
    this.mediinfoFirstName = mediinfoFirstName;
    this.mediinfoGenderDiverse = mediinfoGenderDiverse;
    this.mediinfoGenderFemale = mediinfoGenderFemale;
    this.mediinfoGenderMale = mediinfoGenderMale;
    this.mediinfoInsurance = mediinfoInsurance;
    this.mediinfoInsuranceNumber = mediinfoInsuranceNumber;
    this.mediinfoLastName = mediinfoLastName;
    this.mediinfoNationality = mediinfoNationality;
    this.mediinfoOptionals = mediinfoOptionals;
    this.mediinfoPhone = mediinfoPhone;
    this.mediinfoPrivateBuilding = mediinfoPrivateBuilding;
    this.mediinfoPrivateCity = mediinfoPrivateCity;
    this.mediinfoPrivateCountry = mediinfoPrivateCountry;
    this.mediinfoPrivateFloor = mediinfoPrivateFloor;
    this.mediinfoPrivateHousenumber = mediinfoPrivateHousenumber;
    this.mediinfoPrivatePostalCode = mediinfoPrivatePostalCode;
    this.mediinfoPrivateStreet = mediinfoPrivateStreet;
    this.mediinfoResusRatio = mediinfoResusRatio;
    this.mediinfoSkypeId = mediinfoSkypeId;
    this.mediinfoWorkCity = mediinfoWorkCity;
    this.mediinfoWorkCompanyName = mediinfoWorkCompanyName;
    this.mediinfoWorkCountry = mediinfoWorkCountry;
    this.mediinfoWorkFloor = mediinfoWorkFloor;
    this.mediinfoWorkHousenumber = mediinfoWorkHousenumber;
    this.mediinfoWorkPostalCode = mediinfoWorkPostalCode;
    this.mediinfoWorkStreet = mediinfoWorkStreet;
    this.moreDisabilityGroup = moreDisabilityGroup;
    this.moreDisabilityNo = moreDisabilityNo;
    this.moreDisabilityYes = moreDisabilityYes;
    this.optionalPhoneFieldContainer = optionalPhoneFieldContainer;
    this.organdonorcardRadioGroup = organdonorcardRadioGroup;
    this.organdonorcardRadioNo = organdonorcardRadioNo;
    this.organdonorcardRadioYes = organdonorcardRadioYes;
    this.organdonorcardText = organdonorcardText;
    this.pregnantRadioGroup = pregnantRadioGroup;
    this.pregnantRadioNo = pregnantRadioNo;
    this.pregnantRadioYes = pregnantRadioYes;
    this.pregnantText = pregnantText;
    this.requiredFiledExplanation = requiredFiledExplanation;
    this.selectedAllergy = selectedAllergy;
    this.selectedAllergyOther = selectedAllergyOther;
    this.selectedDisability = selectedDisability;
    this.selectedDisabilityOther = selectedDisabilityOther;
    this.selectedDiseases = selectedDiseases;
    this.selectedDiseasesOther = selectedDiseasesOther;
    this.selectedMedication1 = selectedMedication1;
    this.selectedMedication2 = selectedMedication2;
    this.selectedMedication3 = selectedMedication3;
    this.selectedMoreDisability = selectedMoreDisability;
    this.selectedMoreDisabilityOther = selectedMoreDisabilityOther;
    this.skypeIdContainer = skypeIdContainer;
    this.spectacleNo = spectacleNo;
    this.spectacleRadioGroup = spectacleRadioGroup;
    this.spectacleText = spectacleText;
    // Adding a view to the binding means adding a field, a parameter, this assignment line, a
    // lookup in bind and an argument in the matching position.
    this.spectacleYes = spectacleYes;
  }

  /**
   * Implements ViewBinding with a ScrollView return type instead of View, so callers get the
   * scroll container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view given to bind. After inflate with attachToParent true, this view is already
    // a child of parent.
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the new view tree is returned unattached inside the
   * binding.
   */
  @NonNull
  public static MediinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the
    // ScrollView's own layout_width and layout_height are not applied until whoever adds it
    // supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only while attachToParent is false. When it is non-null it is used to build
   * layout params for the root even if no attach happens.
   */
  @NonNull
  public static MediinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new ScrollView rather than parent.
    // bind needs that ScrollView; passing true would return parent instead and fail the cast in
    // bind.
    View root = inflater.inflate(R.layout.mediinfo, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      // Appends the root after parent's existing children, using the layout params built during
      // inflate.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, which must be a ScrollView whose descendants include every
   * required id. Each view is found by a search under the root, so a deeply nested view is found
   * as readily as a direct child. If an id occurs more than once, whichever view the search
   * reaches first is bound.
   */
  @NonNull
  public static MediinfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the code after it, skipping the
    // constructor call; the return at the end of the block is the only successful exit. The String
    // named missingId after the block lives in a different namespace from this label, so the
    // shared name compiles.
    missingId: {
      // Cast, not looked up: a root of any other View class throws ClassCastException here, before
      // any id is checked and without the missing-view message.
      ScrollView HHLayoutContentScrollview = (ScrollView) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if both allergy_no
      // and spectacleNo were missing, only allergy_no would be reported, because its check comes
      // earlier.
      id = R.id.HHLayout_Content_Scrollview_Items;
      // findChildViewById is generic, and the declared local type fixes the cast. A view that
      // exists under this id but is of another class throws ClassCastException on this assignment
      // instead of reaching the null check.
      LinearLayout HHLayoutContentScrollviewItems = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under the root carries this id. The break leaves id set to this value,
      // which the message after the block turns into a name.
      if (HHLayoutContentScrollviewItems == null) {
        // Jumps straight past every remaining lookup; nothing found so far is kept, and no partial
        // binding is built.
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Address;
      LinearLayout HHLayoutContentScrollviewItemsAddress = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsAddress == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Address_Title;
      TextView HHLayoutContentScrollviewItemsAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsAddressTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_allergy;
      LinearLayout HHLayoutContentScrollviewItemsAllergy = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsAllergy == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Bloodgroup;
      LinearLayout HHLayoutContentScrollviewItemsBloodgroup = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBloodgroup == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Bloodgroup_Title;
      TextView HHLayoutContentScrollviewItemsBloodgroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBloodgroupTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_bodysize;
      LinearLayout HHLayoutContentScrollviewItemsBodysize = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBodysize == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_bodysize_Title;
      TextView HHLayoutContentScrollviewItemsBodysizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBodysizeTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_bodyweight;
      LinearLayout HHLayoutContentScrollviewItemsBodyweight = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBodyweight == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_bodyweight_Title;
      TextView HHLayoutContentScrollviewItemsBodyweightTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsBodyweightTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_carelevel;
      LinearLayout HHLayoutContentScrollviewItemsCarelevel = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsCarelevel == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Gender;
      // The only lookup typed RelativeLayout, so the layout must keep a RelativeLayout, or a
      // subclass, at this id.
      RelativeLayout HHLayoutContentScrollviewItemsGender = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGender == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Gender_Radio;
      // A RadioGroup is required here; a plain LinearLayout holding radio buttons would fail the
      // cast.
      RadioGroup HHLayoutContentScrollviewItemsGenderRadio = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGenderRadio == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Gender_Title;
      TextView HHLayoutContentScrollviewItemsGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGenderTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_hearing;
      LinearLayout HHLayoutContentScrollviewItemsHearing = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsHearing == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_implants;
      LinearLayout HHLayoutContentScrollviewItemsImplants = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsImplants == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Insurance;
      LinearLayout HHLayoutContentScrollviewItemsInsurance = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsInsurance == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Insurance_Title;
      TextView HHLayoutContentScrollviewItemsInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_livingwill;
      LinearLayout HHLayoutContentScrollviewItemsLivingwill = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsLivingwill == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_medication;
      LinearLayout HHLayoutContentScrollviewItemsMedication = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsMedication == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Name;
      LinearLayout HHLayoutContentScrollviewItemsName = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsName == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Name_Title;
      TextView HHLayoutContentScrollviewItemsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsNameTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_organdonorcard;
      LinearLayout HHLayoutContentScrollviewItemsOrgandonorcard = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsOrgandonorcard == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_pregnant;
      LinearLayout HHLayoutContentScrollviewItemsPregnant = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsPregnant == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Rhesus;
      LinearLayout HHLayoutContentScrollviewItemsRhesus = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsRhesus == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Rhesus_Title;
      TextView HHLayoutContentScrollviewItemsRhesusTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsRhesusTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_spectacle;
      LinearLayout HHLayoutContentScrollviewItemsSpectacle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsSpectacle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Year;
      LinearLayout HHLayoutContentScrollviewItemsYear = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsYear == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Year_Title;
      TextView HHLayoutContentScrollviewItemsYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsYearTitle == null) {
        break missingId;
      }

      // The id begins with an underscore and is distinct from mediinfo_phone looked up later. R.id
      // constants are compile-time references, so renaming either id in the layout breaks
      // compilation here, unless the old id is still declared elsewhere, in which case bind fails
      // at run time instead.
      id = R.id._mediinfo_phone;
      EditText MediinfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (MediinfoPhone == null) {
        break missingId;
      }

      // From here the ids mix snake_case, as in allergy_group, and camelCase, as in
      // carelevelRadioGroup. Each must match its layout id exactly.
      id = R.id.allergy_group;
      RadioGroup allergyGroup = ViewBindings.findChildViewById(rootView, id);
      if (allergyGroup == null) {
        break missingId;
      }

      id = R.id.allergy_no;
      RadioButton allergyNo = ViewBindings.findChildViewById(rootView, id);
      if (allergyNo == null) {
        break missingId;
      }

      id = R.id.allergy_yes;
      RadioButton allergyYes = ViewBindings.findChildViewById(rootView, id);
      if (allergyYes == null) {
        break missingId;
      }

      // The care-level group, buttons and text are looked up one after another, so a missing group
      // is reported before its buttons are even searched for.
      id = R.id.carelevelRadioGroup;
      RadioGroup carelevelRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (carelevelRadioGroup == null) {
        break missingId;
      }

      id = R.id.carelevelRadioNo;
      RadioButton carelevelRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (carelevelRadioNo == null) {
        break missingId;
      }

      id = R.id.carelevelRadioYes;
      RadioButton carelevelRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (carelevelRadioYes == null) {
        break missingId;
      }

      id = R.id.carelevelText;
      EditText carelevelText = ViewBindings.findChildViewById(rootView, id);
      if (carelevelText == null) {
        break missingId;
      }

      id = R.id.disability_group;
      RadioGroup disabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (disabilityGroup == null) {
        break missingId;
      }

      id = R.id.disability_no;
      RadioButton disabilityNo = ViewBindings.findChildViewById(rootView, id);
      if (disabilityNo == null) {
        break missingId;
      }

      id = R.id.disability_yes;
      RadioButton disabilityYes = ViewBindings.findChildViewById(rootView, id);
      if (disabilityYes == null) {
        break missingId;
      }

      id = R.id.diseases_group;
      RadioGroup diseasesGroup = ViewBindings.findChildViewById(rootView, id);
      if (diseasesGroup == null) {
        break missingId;
      }

      id = R.id.diseases_no;
      RadioButton diseasesNo = ViewBindings.findChildViewById(rootView, id);
      if (diseasesNo == null) {
        break missingId;
      }

      id = R.id.diseases_yes;
      RadioButton diseasesYes = ViewBindings.findChildViewById(rootView, id);
      if (diseasesYes == null) {
        break missingId;
      }

      id = R.id.doorkeyorcode_edit_text;
      EditText doorkeyorcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (doorkeyorcodeEditText == null) {
        break missingId;
      }

      id = R.id.doorkeyorcode_no;
      RadioButton doorkeyorcodeNo = ViewBindings.findChildViewById(rootView, id);
      if (doorkeyorcodeNo == null) {
        break missingId;
      }

      id = R.id.doorkeyorcode_radio_group;
      RadioGroup doorkeyorcodeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doorkeyorcodeRadioGroup == null) {
        break missingId;
      }

      id = R.id.doorkeyorcode_yes;
      RadioButton doorkeyorcodeYes = ViewBindings.findChildViewById(rootView, id);
      if (doorkeyorcodeYes == null) {
        break missingId;
      }

      id = R.id.hearingNo;
      RadioButton hearingNo = ViewBindings.findChildViewById(rootView, id);
      if (hearingNo == null) {
        break missingId;
      }

      id = R.id.hearingRadioGroup;
      RadioGroup hearingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (hearingRadioGroup == null) {
        break missingId;
      }

      id = R.id.hearingText;
      EditText hearingText = ViewBindings.findChildViewById(rootView, id);
      if (hearingText == null) {
        break missingId;
      }

      id = R.id.hearingYes;
      RadioButton hearingYes = ViewBindings.findChildViewById(rootView, id);
      if (hearingYes == null) {
        break missingId;
      }

      id = R.id.implantsRadioGroup;
      RadioGroup implantsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (implantsRadioGroup == null) {
        break missingId;
      }

      id = R.id.implantsRadioNo;
      RadioButton implantsRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (implantsRadioNo == null) {
        break missingId;
      }

      id = R.id.implantsRadioYes;
      RadioButton implantsRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (implantsRadioYes == null) {
        break missingId;
      }

      id = R.id.implantsText;
      EditText implantsText = ViewBindings.findChildViewById(rootView, id);
      if (implantsText == null) {
        break missingId;
      }

      id = R.id.livingWillRadioGroup;
      RadioGroup livingWillRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (livingWillRadioGroup == null) {
        break missingId;
      }

      id = R.id.livingWillRadioNo;
      RadioButton livingWillRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (livingWillRadioNo == null) {
        break missingId;
      }

      id = R.id.livingWillRadioYes;
      RadioButton livingWillRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (livingWillRadioYes == null) {
        break missingId;
      }

      id = R.id.livingWillText;
      EditText livingWillText = ViewBindings.findChildViewById(rootView, id);
      if (livingWillText == null) {
        break missingId;
      }

      id = R.id.medication_group;
      RadioGroup medicationGroup = ViewBindings.findChildViewById(rootView, id);
      if (medicationGroup == null) {
        break missingId;
      }

      // medication_layout must be a LinearLayout; a view with this id but another layout class
      // fails the cast.
      id = R.id.medication_layout;
      LinearLayout medicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicationLayout == null) {
        break missingId;
      }

      id = R.id.medication_no;
      RadioButton medicationNo = ViewBindings.findChildViewById(rootView, id);
      if (medicationNo == null) {
        break missingId;
      }

      id = R.id.medication_yes;
      RadioButton medicationYes = ViewBindings.findChildViewById(rootView, id);
      if (medicationYes == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_address_group;
      RadioGroup mediinfoAdditionalAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalAddressGroup == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_address_layout;
      LinearLayout mediinfoAdditionalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalAddressLayout == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_address_no;
      RadioButton mediinfoAdditionalAddressNo = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalAddressNo == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_address_yes;
      RadioButton mediinfoAdditionalAddressYes = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalAddressYes == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_city;
      EditText mediinfoAdditionalCity = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalCity == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_company_name;
      EditText mediinfoAdditionalCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalCompanyName == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_country;
      EditText mediinfoAdditionalCountry = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalCountry == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_floor;
      EditText mediinfoAdditionalFloor = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalFloor == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_housenumber;
      EditText mediinfoAdditionalHousenumber = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalHousenumber == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_postal_code;
      EditText mediinfoAdditionalPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalPostalCode == null) {
        break missingId;
      }

      id = R.id.mediinfo_additional_street;
      EditText mediinfoAdditionalStreet = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoAdditionalStreet == null) {
        break missingId;
      }

      id = R.id.mediinfo_birthday;
      EditText mediinfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoBirthday == null) {
        break missingId;
      }

      id = R.id.mediinfo_bloodgroup_ratio;
      EditText mediinfoBloodgroupRatio = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoBloodgroupRatio == null) {
        break missingId;
      }

      id = R.id.mediinfo_bodysize_ratio;
      EditText mediinfoBodysizeRatio = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoBodysizeRatio == null) {
        break missingId;
      }

      id = R.id.mediinfo_bodyweight_ratio;
      EditText mediinfoBodyweightRatio = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoBodyweightRatio == null) {
        break missingId;
      }

      id = R.id.mediinfo_email;
      EditText mediinfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoEmail == null) {
        break missingId;
      }

      id = R.id.mediinfo_first_name;
      EditText mediinfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoFirstName == null) {
        break missingId;
      }

      id = R.id.mediinfo_gender_diverse;
      RadioButton mediinfoGenderDiverse = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoGenderDiverse == null) {
        break missingId;
      }

      id = R.id.mediinfo_gender_female;
      RadioButton mediinfoGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoGenderFemale == null) {
        break missingId;
      }

      id = R.id.mediinfo_gender_male;
      RadioButton mediinfoGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoGenderMale == null) {
        break missingId;
      }

      id = R.id.mediinfo_insurance;
      EditText mediinfoInsurance = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoInsurance == null) {
        break missingId;
      }

      id = R.id.mediinfo_insurance_number;
      EditText mediinfoInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoInsuranceNumber == null) {
        break missingId;
      }

      id = R.id.mediinfo_last_name;
      EditText mediinfoLastName = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoLastName == null) {
        break missingId;
      }

      id = R.id.mediinfo_nationality;
      EditText mediinfoNationality = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoNationality == null) {
        break missingId;
      }

      id = R.id.mediinfo_optionals;
      LinearLayout mediinfoOptionals = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoOptionals == null) {
        break missingId;
      }

      // Looked up as TextView, so the layout may place a TextView or any subclass here. The
      // earlier _mediinfo_phone lookup requires an EditText.
      id = R.id.mediinfo_phone;
      TextView mediinfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPhone == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_building;
      EditText mediinfoPrivateBuilding = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateBuilding == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_city;
      EditText mediinfoPrivateCity = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateCity == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_country;
      EditText mediinfoPrivateCountry = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateCountry == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_floor;
      EditText mediinfoPrivateFloor = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateFloor == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_housenumber;
      EditText mediinfoPrivateHousenumber = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateHousenumber == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_postal_code;
      EditText mediinfoPrivatePostalCode = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivatePostalCode == null) {
        break missingId;
      }

      id = R.id.mediinfo_private_street;
      EditText mediinfoPrivateStreet = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoPrivateStreet == null) {
        break missingId;
      }

      // The id is mediinfo_resus_ratio, spelled differently from the Rhesus section ids, so a text
      // search for one spelling will not find the other.
      id = R.id.mediinfo_resus_ratio;
      EditText mediinfoResusRatio = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoResusRatio == null) {
        break missingId;
      }

      id = R.id.mediinfo_skype_id;
      EditText mediinfoSkypeId = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoSkypeId == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_city;
      EditText mediinfoWorkCity = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkCity == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_company_name;
      EditText mediinfoWorkCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkCompanyName == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_country;
      EditText mediinfoWorkCountry = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkCountry == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_floor;
      EditText mediinfoWorkFloor = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkFloor == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_housenumber;
      EditText mediinfoWorkHousenumber = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkHousenumber == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_postal_code;
      EditText mediinfoWorkPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkPostalCode == null) {
        break missingId;
      }

      id = R.id.mediinfo_work_street;
      EditText mediinfoWorkStreet = ViewBindings.findChildViewById(rootView, id);
      if (mediinfoWorkStreet == null) {
        break missingId;
      }

      id = R.id.more_disability_group;
      RadioGroup moreDisabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreDisabilityGroup == null) {
        break missingId;
      }

      id = R.id.more_disability_no;
      RadioButton moreDisabilityNo = ViewBindings.findChildViewById(rootView, id);
      if (moreDisabilityNo == null) {
        break missingId;
      }

      id = R.id.more_disability_yes;
      RadioButton moreDisabilityYes = ViewBindings.findChildViewById(rootView, id);
      if (moreDisabilityYes == null) {
        break missingId;
      }

      id = R.id.optional_phone_field_container;
      LinearLayout optionalPhoneFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalPhoneFieldContainer == null) {
        break missingId;
      }

      id = R.id.organdonorcardRadioGroup;
      RadioGroup organdonorcardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (organdonorcardRadioGroup == null) {
        break missingId;
      }

      id = R.id.organdonorcardRadioNo;
      RadioButton organdonorcardRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (organdonorcardRadioNo == null) {
        break missingId;
      }

      id = R.id.organdonorcardRadioYes;
      RadioButton organdonorcardRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (organdonorcardRadioYes == null) {
        break missingId;
      }

      id = R.id.organdonorcardText;
      EditText organdonorcardText = ViewBindings.findChildViewById(rootView, id);
      if (organdonorcardText == null) {
        break missingId;
      }

      id = R.id.pregnantRadioGroup;
      RadioGroup pregnantRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (pregnantRadioGroup == null) {
        break missingId;
      }

      id = R.id.pregnantRadioNo;
      RadioButton pregnantRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (pregnantRadioNo == null) {
        break missingId;
      }

      id = R.id.pregnantRadioYes;
      RadioButton pregnantRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (pregnantRadioYes == null) {
        break missingId;
      }

      id = R.id.pregnantText;
      EditText pregnantText = ViewBindings.findChildViewById(rootView, id);
      if (pregnantText == null) {
        break missingId;
      }

      id = R.id.required_filed_explanation;
      TextView requiredFiledExplanation = ViewBindings.findChildViewById(rootView, id);
      if (requiredFiledExplanation == null) {
        break missingId;
      }

      id = R.id.selected_allergy;
      TextView selectedAllergy = ViewBindings.findChildViewById(rootView, id);
      if (selectedAllergy == null) {
        break missingId;
      }

      id = R.id.selected_allergy_other;
      EditText selectedAllergyOther = ViewBindings.findChildViewById(rootView, id);
      if (selectedAllergyOther == null) {
        break missingId;
      }

      id = R.id.selected_disability;
      TextView selectedDisability = ViewBindings.findChildViewById(rootView, id);
      if (selectedDisability == null) {
        break missingId;
      }

      id = R.id.selected_disability_other;
      EditText selectedDisabilityOther = ViewBindings.findChildViewById(rootView, id);
      if (selectedDisabilityOther == null) {
        break missingId;
      }

      id = R.id.selected_diseases;
      TextView selectedDiseases = ViewBindings.findChildViewById(rootView, id);
      if (selectedDiseases == null) {
        break missingId;
      }

      id = R.id.selected_diseases_other;
      EditText selectedDiseasesOther = ViewBindings.findChildViewById(rootView, id);
      if (selectedDiseasesOther == null) {
        break missingId;
      }

      // The three medication fields are separate ids; all three must exist even if a form shows
      // fewer entries.
      id = R.id.selected_medication1;
      EditText selectedMedication1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedMedication1 == null) {
        break missingId;
      }

      id = R.id.selected_medication2;
      EditText selectedMedication2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedMedication2 == null) {
        break missingId;
      }

      id = R.id.selected_medication3;
      EditText selectedMedication3 = ViewBindings.findChildViewById(rootView, id);
      if (selectedMedication3 == null) {
        break missingId;
      }

      id = R.id.selected_more_disability;
      TextView selectedMoreDisability = ViewBindings.findChildViewById(rootView, id);
      if (selectedMoreDisability == null) {
        break missingId;
      }

      id = R.id.selected_more_disability_other;
      EditText selectedMoreDisabilityOther = ViewBindings.findChildViewById(rootView, id);
      if (selectedMoreDisabilityOther == null) {
        break missingId;
      }

      id = R.id.skype_id_container;
      LinearLayout skypeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (skypeIdContainer == null) {
        break missingId;
      }

      id = R.id.spectacleNo;
      RadioButton spectacleNo = ViewBindings.findChildViewById(rootView, id);
      if (spectacleNo == null) {
        break missingId;
      }

      id = R.id.spectacleRadioGroup;
      RadioGroup spectacleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (spectacleRadioGroup == null) {
        break missingId;
      }

      id = R.id.spectacleText;
      EditText spectacleText = ViewBindings.findChildViewById(rootView, id);
      if (spectacleText == null) {
        break missingId;
      }

      // Last lookup. Passing it means all 134 id searches succeeded and control reaches the
      // constructor call.
      id = R.id.spectacleYes;
      RadioButton spectacleYes = ViewBindings.findChildViewById(rootView, id);
      if (spectacleYes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first argument
      // and also passed as HHLayoutContentScrollview, so the binding exposes the root under two
      // names. Arguments are positional and many share a type, so their order must match the
      // constructor's parameter list exactly.
      return new MediinfoBinding((ScrollView) rootView, HHLayoutContentScrollview,
          HHLayoutContentScrollviewItems, HHLayoutContentScrollviewItemsAddress,
          HHLayoutContentScrollviewItemsAddressTitle, HHLayoutContentScrollviewItemsAllergy,
          HHLayoutContentScrollviewItemsBloodgroup, HHLayoutContentScrollviewItemsBloodgroupTitle,
          HHLayoutContentScrollviewItemsBodysize, HHLayoutContentScrollviewItemsBodysizeTitle,
          HHLayoutContentScrollviewItemsBodyweight, HHLayoutContentScrollviewItemsBodyweightTitle,
          HHLayoutContentScrollviewItemsCarelevel, HHLayoutContentScrollviewItemsGender,
          HHLayoutContentScrollviewItemsGenderRadio, HHLayoutContentScrollviewItemsGenderTitle,
          HHLayoutContentScrollviewItemsHearing, HHLayoutContentScrollviewItemsImplants,
          HHLayoutContentScrollviewItemsInsurance, HHLayoutContentScrollviewItemsInsuranceTitle,
          HHLayoutContentScrollviewItemsLivingwill, HHLayoutContentScrollviewItemsMedication,
          HHLayoutContentScrollviewItemsName, HHLayoutContentScrollviewItemsNameTitle,
          HHLayoutContentScrollviewItemsOrgandonorcard, HHLayoutContentScrollviewItemsPregnant,
          HHLayoutContentScrollviewItemsRhesus, HHLayoutContentScrollviewItemsRhesusTitle,
          HHLayoutContentScrollviewItemsSpectacle, HHLayoutContentScrollviewItemsYear,
          HHLayoutContentScrollviewItemsYearTitle, MediinfoPhone, allergyGroup, allergyNo,
          allergyYes, carelevelRadioGroup, carelevelRadioNo, carelevelRadioYes, carelevelText,
          disabilityGroup, disabilityNo, disabilityYes, diseasesGroup, diseasesNo, diseasesYes,
          doorkeyorcodeEditText, doorkeyorcodeNo, doorkeyorcodeRadioGroup, doorkeyorcodeYes,
          hearingNo, hearingRadioGroup, hearingText, hearingYes, implantsRadioGroup,
          implantsRadioNo, implantsRadioYes, implantsText, livingWillRadioGroup, livingWillRadioNo,
          livingWillRadioYes, livingWillText, medicationGroup, medicationLayout, medicationNo,
          medicationYes, mediinfoAdditionalAddressGroup, mediinfoAdditionalAddressLayout,
          mediinfoAdditionalAddressNo, mediinfoAdditionalAddressYes, mediinfoAdditionalCity,
          mediinfoAdditionalCompanyName, mediinfoAdditionalCountry, mediinfoAdditionalFloor,
          mediinfoAdditionalHousenumber, mediinfoAdditionalPostalCode, mediinfoAdditionalStreet,
          mediinfoBirthday, mediinfoBloodgroupRatio, mediinfoBodysizeRatio, mediinfoBodyweightRatio,
          mediinfoEmail, mediinfoFirstName, mediinfoGenderDiverse, mediinfoGenderFemale,
          mediinfoGenderMale, mediinfoInsurance, mediinfoInsuranceNumber, mediinfoLastName,
          mediinfoNationality, mediinfoOptionals, mediinfoPhone, mediinfoPrivateBuilding,
          mediinfoPrivateCity, mediinfoPrivateCountry, mediinfoPrivateFloor,
          mediinfoPrivateHousenumber, mediinfoPrivatePostalCode, mediinfoPrivateStreet,
          mediinfoResusRatio, mediinfoSkypeId, mediinfoWorkCity, mediinfoWorkCompanyName,
          mediinfoWorkCountry, mediinfoWorkFloor, mediinfoWorkHousenumber, mediinfoWorkPostalCode,
          mediinfoWorkStreet, moreDisabilityGroup, moreDisabilityNo, moreDisabilityYes,
          optionalPhoneFieldContainer, organdonorcardRadioGroup, organdonorcardRadioNo,
          organdonorcardRadioYes, organdonorcardText, pregnantRadioGroup, pregnantRadioNo,
          pregnantRadioYes, pregnantText, requiredFiledExplanation, selectedAllergy,
          selectedAllergyOther, selectedDisability, selectedDisabilityOther, selectedDiseases,
          selectedDiseasesOther, selectedMedication1, selectedMedication2, selectedMedication3,
          selectedMoreDisability, selectedMoreDisabilityOther, skypeIdContainer, spectacleNo,
          spectacleRadioGroup, spectacleText, spectacleYes);
    }
    // Reached only by a break, with id holding the resource id of the failed lookup.
    // getResourceName returns the full package:type/entry form; for a missing allergy_no the name
    // ends in :id/allergy_no.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding. The
    // message is a fixed prefix followed by the resource name, making the first missing view easy
    // to find in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
