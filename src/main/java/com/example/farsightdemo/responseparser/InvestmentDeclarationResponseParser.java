/*
 * Gson fills an investment declaration reply: a Result string and four lists of flag entries, HRA
 * details, declarations and categories, and each list stays null when its key is absent.
 */
package com.example.farsightdemo.responseparser;

import com.example.farsightdemo.object.GetListHRADetails;
import com.example.farsightdemo.object.GetListInvestmentDeclaration;
import com.example.farsightdemo.object.GetListInvestmentDeclarationCategory;
import com.example.farsightdemo.object.GetListInvestmentDeclarationflag;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentDeclarationResponseParser {


    @SerializedName("Result")
    public String Result;

    /**
     * Two fields share this line, each keyed by its exact name, and ListHRADetails uses the same
     * GetListHRADetails type as HRADetailsResponseParser.
     */
    public List<GetListInvestmentDeclarationflag> ListInvestmentDeclarationflage; public List<GetListHRADetails> ListHRADetails;
    public List<GetListInvestmentDeclaration>ListInvestmentDeclaration;

    public List<GetListInvestmentDeclarationCategory> ListInvestmentDeclarationCategory;


}
